/*
 * Sends one message per recipient in turn while the UI state shows loading, and sorts each
 * recipient into a sent, queued or failed list. Afterwards it turns those lists into a single
 * error or info string, or none, and passes all three lists to the callback.
 */
package app.presentation.coroutines

import android.util.Log
import app.update.PersistedSendException
import app.update.SendException
import com.message.app.R
import com.message.app.presentation.viewmodel.NewMessageViewModel
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun sendNewMessage(
    callback: (IndividualSendResult) -> Unit,
    viewModel: NewMessageViewModel,
    subject: String,
    body: String,
    recipients: ArrayList<String>,
    attachment: ByteArray?
) {
    viewModel._uiState.value = viewModel._uiState.value.copy(isLoading = true, error = null)
    val sent = mutableListOf<String>()
    val queued = mutableListOf<String>()
    val failed = mutableListOf<String>()
    var lastError: Exception? = null
    for (recipient in recipients) {
        try {
            if (attachment != null) {
                val addresses = MessageAddresses.parse(recipient)
                viewModel.smsRepository.sendMms(addresses, subject, attachment, body)
            } else {
                viewModel.smsRepository.sendSms(recipient, subject)
            }
            sent.add(recipient)
        } catch (e: CancellationException) {
            throw e
        } catch (e: PersistedSendException) {
            Log.e("NewMessageVM", "Individual send failed (persisted)", e)
            queued.add(recipient)
            lastError = e
        } catch (e: Exception) {
            Log.e("NewMessageVM", "Individual send failed for one recipient", e)
            failed.add(recipient)
            lastError = e
        }
    }
    viewModel._uiState.value = viewModel._uiState.value.copy(
        isLoading = false,
        error = when {
            queued.isEmpty() && failed.isEmpty() -> null
            // Reached only when some recipient did not go through. If none were sent or queued,
            // the last exception picks the text, so two recipients both failing with IOException
            // show the network string.
            sent.isEmpty() && queued.isEmpty() && lastError != null -> {
                val error = lastError
                (error as? SendException)?.message ?: when (error) {
                    is UnknownHostException,
                    is SocketTimeoutException,
                    is IOException -> viewModel.context.getString(R.string.error_group_mms_network)

                    else -> viewModel.context.getString(R.string.error_group_mms_send)
                }
            }

            // With mixed outcomes, any failure outranks queuing: 1 sent, 2 failed and 1 queued
            // reports a plural count of 2 failures.
            failed.isNotEmpty() -> viewModel.context.resources.getQuantityString(
                R.plurals.error_group_mms_failed_messages,
                failed.size,
                failed.size
            )

            else -> viewModel.context.resources.getQuantityString(
                R.plurals.info_group_mms_queued_messages,
                queued.size,
                queued.size
            )
        }
    )
    // Runs after the UI state is updated, even when every send failed.
    callback(IndividualSendResult(sent = sent, queued = queued, failed = failed))
}
