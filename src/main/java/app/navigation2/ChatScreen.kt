package app.navigation2

import androidx.compose.runtime.Composable

/**
 * The Chat destination of both hosts: the conversation screen, its title opening the
 * conversation's details; a forwarded message opens a new message with its body.
 */
@Composable
fun ChatScreen(
    threadId: Long,
    onBack: () -> Unit,
    openConversationInfo: () -> Unit,
    openNewMessage: (String) -> Unit = {},
) = com.message.app.presentation.ui.chat.ChatScreen(
    threadId = threadId,
    onBack = onBack,
    onConversationInfo = { openConversationInfo() },
    onForward = openNewMessage,
)
