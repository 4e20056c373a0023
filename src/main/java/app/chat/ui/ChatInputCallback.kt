package app.chat.ui

/**
 * One-arg callback for chat screen sites.
 * Kind 0 stores the search query and searches the conversation;
 * any other kind applies the conversation theme and hides the picker.
 */
class ChatInputCallback(
    private val viewModel: com.message.app.presentation.viewmodel.ChatViewModel,
    private val state: androidx.compose.runtime.MutableState<*>,
    private val kind: Int
) : (String) -> Unit {
    override fun invoke(p: String) {
        // Casts are unchecked, so state must hold a String for kind 0 and a Boolean otherwise.
        when (kind) {
            0 -> {
 @Suppress("UNCHECKED_CAST")
 (state as androidx.compose.runtime.MutableState<String>).value = p
 viewModel.searchInConversation(p)
 }
            else -> {
 // The theme is applied before the picker is hidden.
 viewModel.setConversationTheme(p)
                    @Suppress("UNCHECKED_CAST")
                (state as androidx.compose.runtime.MutableState<Boolean>).value = false
            }
        }
    }
}
