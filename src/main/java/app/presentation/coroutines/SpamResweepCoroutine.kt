/*
 * Runs the unknown-sender re-check on n0_2.d and publishes its result. On failure it logs and
 * publishes ResweepEmptyResult instead. In every case it clears the resweeping flag.
 */
package app.presentation.coroutines

import Y3.n0_2
import android.util.Log
import com.message.app.presentation.viewmodel.SpamSettingsViewModel
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withContext

internal suspend fun SpamResweepCoroutine(model: SpamSettingsViewModel) {
    model._resweepResult.value = try {
        withContext(n0_2.d) {
            model.resweepUnknownSenderMessages()
        }
    } catch (error: CancellationException) {
        throw error
    } catch (error: Exception) {
        Log.e("SpamSettings", "Unknown-sender re-check failed", error)
        ResweepEmptyResult
    } finally {
        // Runs on success, failure and cancellation alike.
        model._isResweeping.value = false
    }
}
