/*
 * KeyModule key holder; the string must stay equal to SettingsViewModel's fully qualified name.
 */
package com.message.app.presentation.viewmodel;

public final class SettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static SettingsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.message.app.presentation.viewmodel.SettingsViewModel";
}
