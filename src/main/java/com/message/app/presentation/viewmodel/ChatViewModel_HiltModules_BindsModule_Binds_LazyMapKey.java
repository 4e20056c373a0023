package com.message.app.presentation.viewmodel;

/**
 * A generated key that can be used to look up the ViewModel class {@link ChatViewModel}.
 */
public final class ChatViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
   static ChatViewModel keepFieldType;

   /**
    * Must equal the class's fully qualified name, so a rename or move breaks the lookup.
    */
   public static String lazyClassKeyName = "com.message.app.presentation.viewmodel.ChatViewModel";
}
