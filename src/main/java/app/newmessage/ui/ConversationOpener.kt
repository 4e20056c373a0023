package app.newmessage.ui

import androidx.activity.compose.setContent
import com.message.app.presentation.ui.compose.ComposeSmsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ComposeSmsActivity.openConversation(
    address: String?,
    body: String?,
    threadId: Long?
) {
    /* Query the conversation entity on IO thread */
    val conv = withContext(Dispatchers.IO) {
        try {
            // A null threadId throws here and is caught, so a missing id or failed lookup yields
            // null.
            conversationDao.getConversation(threadId!!)
        } catch (_: Exception) {
            null
        }
    }

    // A given address takes precedence over a known conversation.
    if (conv != null && address == null) {
        /* Known conversation and no address given — open it directly */
        setContent {
            ConversationScreen(
                activity = this,
                threadId = conv.threadId,
                initialText = body,
            )
        }
    } else {
        /* Otherwise open with the conversation's recipients */
        openThread(conv?.recipientIds ?: "", body, address)
    }
}
