/*
 * Holds, as a plain string, the fully qualified name of ConversationListViewModel for the lazy
 * class key, beside a static field typed as that class; a rename or move of the class must change
 * the string too.
 */
package com.message.app.presentation.viewmodel;

public final class ConversationListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ConversationListViewModel keepFieldType;

  public static String lazyClassKeyName = "com.message.app.presentation.viewmodel.ConversationListViewModel";
}
