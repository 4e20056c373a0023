/*
 * Sends an MMS for the new-message screen and reflects progress in its UI state. isSending is
 * raised and any old error cleared before any work starts. On success, the thread id from
 * Telephony is handed to onSuccess. On any exception, the state gets isSending false and a
 * user-facing error message.
 */
package app.presentation.coroutines

import android.provider.Telephony
import android.util.Log
import com.message.app.presentation.viewmodel.NewMessageViewModel
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

suspend fun sendMms(
    viewModel: NewMessageViewModel,
    threadId: String,
    body: String,
    imageBytes: ByteArray?,
    subject: String,
    onSuccess: (Long) -> Unit
) {
    viewModel._uiState.value = viewModel._uiState.value.copy(isSending = true, error = null)
    try {
        // The thread id is resolved before sending, so a failure here skips the send and goes
        // straight to the catch block.
        val normalizedThread = Telephony.Threads.getOrCreateThreadId(viewModel.context, setOf(threadId))
        viewModel.smsRepository.sendMms(listOf(threadId), body, imageBytes, subject)
        viewModel._uiState.value = viewModel._uiState.value.copy(isSending = false)
        onSuccess(normalizedThread)
    } catch (e: Exception) {
        Log.e("NewMessageVM", "MMS send failed", e)
        val current = viewModel._uiState.value
        val context = viewModel.context
        // Without a message of its own, IO failures get one string and everything else another
        val message = (e as? s3.l0_2)?.message
            ?: context.getString(
                if (e !is UnknownHostException && e !is SocketTimeoutException && e !is IOException) 2131820856
                else 2131820842
            )
        // isSending is reset on both paths, so the sending state ends after success or failure
        // alike.
        viewModel._uiState.value = current.copy(isSending = false, error = message)
    }
}
