/*
 * Holds SpamSettingsViewModel's fully qualified class name as a string, beside a static field of
 * that type.
 */
package com.message.app.presentation.viewmodel;

public final class SpamSettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static SpamSettingsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.message.app.presentation.viewmodel.SpamSettingsViewModel";
}
