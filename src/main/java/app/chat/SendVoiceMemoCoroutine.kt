/*
 * Validates a recorded audio file as a single attachment on the IO dispatcher, sends it as an MMS
 * with the text, and then deletes the file. Cancellation is rethrown and SendAbort is only
 * reported. Any other failure is logged, stored as a failed row pointing at the kept file, and
 * reported.
 */
package app.chat

import android.util.Log
import app.messages.Conversation
import app.messages.OutgoingAttachment
import app.sending.StringResources
import app.update.SendAbort
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Coroutine: sends a voice memo.
 */
internal class SendVoiceMemoCoroutine(
    private val viewModel: MessageSender,
    private val recipients: List<String>,
    private val text: String,
    private val conversation: Conversation,
    private val threadId: Long?,
    private val memoName: String,
    private val audioFile: File,
) {
    suspend operator fun invoke() {
        try {
            val attachment = withContext(Dispatchers.IO) {
                LoadAttachmentCoroutine(audioFile, text, memoName, viewModel)()
            } as OutgoingAttachment
            val list = listOf(attachment)
            StringResources.sendMms(
                viewModel.smsRepository,
                recipients,
                text,
                list,
                conversation.simSubscriptionId,
                threadId
            )
            // Deletion runs only after sendMms returns, so on a failed send the file stays on disk
            // for the stored row to reference.
            withContext(Dispatchers.IO) {
                DeleteFileCoroutine(audioFile)()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: SendAbort) {
            viewModel.reportError(e)
        } catch (e: Exception) {
            Log.e("ChatVM", "Voice memo send failed", e)
            // The status holds an "audio:" prefix, then the memo name and the file's absolute path
            // separated by a newline.
            val status = "audio:" + memoName + "\n" + audioFile.absolutePath
            viewModel.persistFailedRow(status, text, recipients, conversation.simSubscriptionId, threadId)
            viewModel.reportError(e)
        }
    }
}
