/*
 * Sends one message to several recipients and reports progress through the view model's UI state.
 * isSending is set first, then the thread for the recipient set is looked up or created, and the
 * repository sends the message. Success clears isSending and passes the thread id to onComplete.
 * Failure clears isSending and stores a readable error.
 */
package app.presentation.coroutines

import android.provider.Telephony
import android.util.Log
import app.update.PhoneNumbers
import app.update.SmsSendException
import com.message.app.R
import com.message.app.presentation.viewmodel.NewMessageViewModel
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

/**
 * Coroutine for sending a group message to multiple recipients.
 */
class SendGroupMessage(
    private val viewModel: NewMessageViewModel,
    private val recipients: ArrayList<String>,
    private val body: String,
    private val attachment: ByteArray?,
    private val subject: String,
    private val onComplete: (Long) -> Unit
) {
    suspend fun run() {
        viewModel._uiState.value = viewModel._uiState.value.copy(isSending = true, error = null)

        try {
            val context = viewModel.context
            // The thread id is taken from the recipient address set before sending, so onComplete
            // gets the id of the thread the message belongs to.
            val threadId =
                Telephony.Threads.getOrCreateThreadId(context, PhoneNumbers.toAddressSet(
                    recipients
                ))

            viewModel.smsRepository
                    .sendMessage(
                        recipients,
                        body,
                        attachment,
                        subject
                    )

            viewModel._uiState.value = viewModel._uiState.value.copy(isSending = false)
            // onComplete runs only after isSending is cleared, so the callback sees a finished
            // state.
            onComplete(threadId)
        } catch (e: CancellationException) {
            // Cancellation is rethrown rather than shown as a send error, so coroutine
            // cancellation keeps working.
            throw e
        } catch (e: Exception) {
            Log.e("NewMessageVM", "Group send failed", e)
            // A non-null SmsSendException message is used as is. Otherwise, network and I/O
            // exceptions map to the no-network string and anything else to the generic failure
            // string.
            viewModel._uiState.value = viewModel._uiState.value.copy(
                isSending = false,
                error = (e as? SmsSendException)?.message ?:
                    when (e) {
                        is UnknownHostException, is SocketTimeoutException,
                        is IOException -> viewModel.context.getString(R.string.error_no_network)
                        else -> viewModel.context.getString(R.string.error_send_failed)
                    }
            )
        }
    }
}
