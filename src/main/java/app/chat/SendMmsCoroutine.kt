/*
 * Loads the attachment parts for the given uris on the IO dispatcher and sends them as one MMS
 * with the text through the SMS repository. SendAbort is only reported. Any other failure is
 * logged, stored as a failed row that keeps the uris, and reported.
 */
package app.chat

import android.util.Log
import app.messages.Conversation
import app.messages.OutgoingAttachment
import app.sending.StringResources
import app.update.SendAbort
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Coroutine: sends MMS with file attachments.
 */
internal class SendMmsCoroutine(
    private val viewModel: MessageSender,
    private val recipients: List<String>,
    private val text: String,
    private val conversation: Conversation,
    private val threadId: Long?,
    private val uris: List<String>,
) {
    suspend operator fun invoke() {
        try {
            val list = withContext(Dispatchers.IO) {
                LoadPartsCoroutine(viewModel, text, uris)()
            } as List<OutgoingAttachment>
            StringResources.sendMms(
                viewModel.smsRepository,
                recipients,
                text,
                list,
                conversation.simSubscriptionId,
                threadId
            )
        } catch (e: CancellationException) {
            // Rethrown so cancellation propagates. This branch must stay before the Exception
            // branch, which would otherwise swallow it.
            throw e
        } catch (e: SendAbort) {
            viewModel.reportError(e)
        } catch (e: Exception) {
            Log.e("ChatVM", "MMS send failed", e)
            // Store the failed send together with its attachment uris
            val status = "uris:" + uris.joinToString(separator = "\n")
            viewModel.persistFailedRow(status, text, recipients, conversation.simSubscriptionId, threadId)
            viewModel.reportError(e)
        }
    }
}
