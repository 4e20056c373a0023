/*
 * Holds TrashViewModel's class name as a string key, with a field of that type.
 */
package com.message.app.presentation.viewmodel;

public final class TrashViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static TrashViewModel keepFieldType;

  public static String lazyClassKeyName = "com.message.app.presentation.viewmodel.TrashViewModel";
}
