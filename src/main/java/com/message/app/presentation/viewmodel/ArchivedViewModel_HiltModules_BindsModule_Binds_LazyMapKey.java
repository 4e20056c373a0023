package com.message.app.presentation.viewmodel;

/**
 * A generated key that can be used to look up the ViewModel class {@link ArchivedViewModel}.
 */
public final class ArchivedViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
   static ArchivedViewModel keepFieldType;

   /**
    * Must equal the class's fully qualified name, so a rename or move breaks the lookup.
    */
   public static String lazyClassKeyName = "com.message.app.presentation.viewmodel.ArchivedViewModel";
}
