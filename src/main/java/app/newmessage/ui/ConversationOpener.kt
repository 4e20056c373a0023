package app.newmessage.ui

import androidx.activity.compose.setContent
import com.message.app.data.local.dao.ConversationDao
import com.message.app.domain.repository.ConversationRepository
import com.message.app.presentation.ui.compose.ComposeSmsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

suspend fun ComposeSmsActivity.openConversation(
    imageUri: String?,
    body: String,
    threadId: Long?
) {
    /* Query the conversation entity on IO thread */
    val conv = withContext(Dispatchers.IO) {
        try {
            // A null threadId throws here and is caught, so a missing id or failed lookup yields
            // null.
            conversationLoader.conversationDao.getConversation(threadId!!)
        } catch (_: Exception) {
            null
        }
    }

    // A given image takes precedence over a known conversation.
    if (conv != null && imageUri == null) {
        /* Known conversation and no image given — open it directly */
        setContent {
            ConversationScreen(
                activity = this,
                threadId = conv.threadId,
                initialText = body,
            )
        }
    } else {
        /* Otherwise open with the conversation's recipients */
        setComposeContent(conv?.recipientIds ?: "", body, imageUri)
    }
}

/**
 * Opens what a link, a share or a direct-share shortcut names in [ComposeSmsActivity]: a known
 * thread, or the compose screen.
 */
class ConversationOpener @Inject constructor(
    val conversationDao: ConversationDao,
    val conversationRepository: ConversationRepository,
) {
    /** The shortcut's thread; with an image, the compose screen for its recipients. */
    suspend fun openThread(activity: ComposeSmsActivity, threadId: Long, sharedText: String, imageUri: String?) =
        activity.openConversation(imageUri, sharedText, threadId)

    /** The addresses' thread when one exists, else the compose screen for them. */
    suspend fun open(activity: ComposeSmsActivity, sharedText: String, addresses: String) =
        activity.resolveThreadId(addresses, sharedText)
}
