package app.chat

import android.util.Log
import app.messages.Conversation
import app.update.UpdateException
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

/**
 * Sends a GIF message and reports failures as UI errors.
 *
 * Cancellation propagates unchanged. On any other failure a failed row with
 * the body `"gif:" + gifUrl` is stored before the error message is shown.
 */
suspend fun sendGifCoroutine(viewModel: MessageSender,
    gifUrl: String,
    gifId: String,
    recipients: List<String>,
    conversation: Conversation,
    replyToId: Long?,
    ) {
    try {
        viewModel.sendGifMessage(
            gifUrl,
            gifId,
            recipients,
            conversation.subId,
            replyToId,
        )
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Log.e("ChatVM", "GIF send failed after retries", e)

        // gifUrl "a.gif" is stored as the body "gif:a.gif".
        val failedBody = "gif:$gifUrl"
        // Persisted before the message is built, so the failed row exists even if getString
        // throws.
        persistFailedRow(
            viewModel,
            failedBody,
            gifId,
            recipients,
            conversation.subId,
            replyToId
        )

        val ctx = viewModel.appContext
        // Keep the exception's own message if it has one
        val msg = when (e) {
            is UpdateException -> e.message ?: ctx.getString(
                if (e is UnknownHostException || e is SocketTimeoutException || e is IOException) R.string.chat_error_send_failed
                else R.string.chat_error_send_failed_no_retry
            )
            // Validation failures get their own message, everything else the generic one
            is IllegalArgumentException -> ctx.getString(R.string.error_gif_invalid_id)
            else -> ctx.getString(R.string.error_gif_send)
        }
        // Each failed send passes exactly one message to the handler.
        viewModel.errorHandler.invoke(msg)
    }
}
