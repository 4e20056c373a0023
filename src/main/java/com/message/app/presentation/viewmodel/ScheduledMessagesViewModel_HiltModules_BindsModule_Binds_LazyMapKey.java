/*
 * Records ScheduledMessagesViewModel's fully qualified name as the lazy key string, beside a
 * static field of that type; a rename of the class must update it.
 */
package com.message.app.presentation.viewmodel;

public final class ScheduledMessagesViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ScheduledMessagesViewModel keepFieldType;

  public static String lazyClassKeyName = "com.message.app.presentation.viewmodel.ScheduledMessagesViewModel";
}
