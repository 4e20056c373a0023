/*
 * Same class-name string and field type as the BindsModule key holder, here for KeyModule.
 */
package com.message.app.presentation.viewmodel;

public final class TrashViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static TrashViewModel keepFieldType;

  public static String lazyClassKeyName = "com.message.app.presentation.viewmodel.TrashViewModel";
}
