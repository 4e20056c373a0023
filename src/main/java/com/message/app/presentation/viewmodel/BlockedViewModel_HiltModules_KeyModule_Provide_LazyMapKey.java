package com.message.app.presentation.viewmodel;

/**
 * A generated key that can be used to look up the ViewModel class {@link BlockedViewModel}.
 */
public final class BlockedViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
   static BlockedViewModel keepFieldType;

   /**
    * Must equal the class's fully qualified name, so a rename or move breaks the lookup.
    */
   public static String lazyClassKeyName = "com.message.app.presentation.viewmodel.BlockedViewModel";
}
