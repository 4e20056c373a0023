/*
 * Sends one SMS to a single recipient. On success it passes the thread ID to the callback, and on
 * failure it puts an error string in the UI state.
 */
package app.presentation.coroutines

import android.provider.Telephony
import android.util.Log
import app.update.PhoneNumbers
import app.update.SendException
import com.message.app.R
import com.message.app.presentation.viewmodel.NewMessageViewModel
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

internal suspend fun sendSingleMessage(
    viewModel: NewMessageViewModel,
    recipient: String,
    message: String,
    callback: (Long) -> Unit
) {
    viewModel._uiState.value = viewModel._uiState.value.copy(isLoading = true, error = null)
    try {
        val normalized = PhoneNumbers.normalizeAddress(recipient)
        // The thread is found or created from the normalized address before sending, so the thread
        // ID is ready for the callback.
        val threadId = Telephony.Threads.getOrCreateThreadId(viewModel.context, normalized)
        viewModel.smsRepository.sendSms(address = recipient, body = message)
        viewModel._uiState.value = viewModel._uiState.value.copy(isLoading = false)
        callback(threadId)
    } catch (e: Exception) {
        Log.e("NewMessageVM", "Send failed", e)
        viewModel._uiState.value = viewModel._uiState.value.copy(
            isLoading = false,
            error = (e as? SendException)?.message ?: when (e) {
                is UnknownHostException,
                is SocketTimeoutException,
                is IOException -> viewModel.context.getString(R.string.error_group_mms_network)
                else -> viewModel.context.getString(R.string.error_group_mms_send)
            }
        )
    }
}
