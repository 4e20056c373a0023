package app.chat

import android.util.Log
import app.messages.Message
import app.update.SupersededException
import java.util.concurrent.CancellationException

/**
 * Re-sends a previously failed message and reports the outcome.
 *
 * Cancellation propagates unchanged. On [SupersededException] the superseded
 * row is removed before the error is reported; any other failure is logged
 * and reported.
 */
suspend fun retryMessageCoroutine(viewModel: MessageSender, message: Message) {
    try {
        sendMessage(viewModel, message)
    } catch (e: SupersededException) {
        // The superseded row is removed before the error reaches the UI.
        viewModel.deleteSuperseded(message, e.supersededId)
        reportError(viewModel, e)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Log.e("ChatVM", "Retry failed for message ${message.id}", e)
        reportError(viewModel, e)
    }
}
