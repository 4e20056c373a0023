/*
 * Holds SpamSettingsViewModel's fully qualified name as the lazy key string, beside a static field
 * of that type.
 */
package com.message.app.presentation.viewmodel;

public final class SpamSettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SpamSettingsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.message.app.presentation.viewmodel.SpamSettingsViewModel";
}
