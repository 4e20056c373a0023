package app.newmessage.ui

import androidx.activity.compose.setContent
import com.message.app.presentation.ui.compose.ComposeSmsActivity

suspend fun ComposeSmsActivity.resolveThreadId(address: String, body: String) {
    /* Group chat: multiple comma-separated addresses */
    val threadId: Long? = if (!address.contains(',')) {
        try {
            // A failed lookup counts as no thread and falls back to openThread.
            conversationLoader.conversationRepository.findThreadIdByAddress(address)
        } catch (_: Exception) {
            null
        }
    } else {
        // Addresses containing a comma skip the lookup, so they always go to openThread.
        null
    }
    if (threadId != null) {
        /* Existing thread — direct open via ConversationScreen */
        setContent {
            ConversationScreen(
                activity = this,
                threadId = threadId,
                initialText = body,
            )
        }
    } else {
        /* No existing thread — open with the given address */
        setComposeContent(address, body, null)
    }
}
