package app.navigation2

import androidx.compose.runtime.Composable

/**
 * The ConversationInfo destination of both hosts.
 */
@Composable
fun ConversationInfoScreen(
    threadId: Long,
    onBack: () -> Unit,
) = com.message.app.presentation.ui.chat.ConversationInfoScreen(threadId = threadId, onBack = onBack)
