package app.navigation2

import androidx.compose.runtime.Composable

/**
 * The Chat destination of both hosts: the conversation screen, its title opening the
 * conversation's details.
 */
@Composable
fun ChatScreen(
    threadId: Long,
    onBack: () -> Unit,
    openConversationInfo: () -> Unit,
) = com.message.app.presentation.ui.chat.ChatScreen(
    threadId = threadId,
    onBack = onBack,
    onConversationInfo = { openConversationInfo() },
)
