/*
 * Lazy key string equal to SearchViewModel's fully qualified name, beside a static field of that
 * type.
 */
package com.message.app.presentation.viewmodel;

public final class SearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SearchViewModel keepFieldType;

  public static String lazyClassKeyName = "com.message.app.presentation.viewmodel.SearchViewModel";
}
