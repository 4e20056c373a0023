/*
 * KeyModule counterpart of the BindsModule key holder; its string must track NewMessageViewModel's
 * package and name.
 */
package com.message.app.presentation.viewmodel;

public final class NewMessageViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static NewMessageViewModel keepFieldType;

  public static String lazyClassKeyName = "com.message.app.presentation.viewmodel.NewMessageViewModel";
}
