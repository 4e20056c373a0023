package app.presentation.coroutines

import android.util.Log
import presentation.MutationErrors
import androidx.lifecycle.ViewModel
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * Runs [block]; any failure other than cancellation is logged, reported as [errorResId]
 * and followed by [onFailure].
 */
internal class MutationFailureHandler(
    private val block: suspend () -> Unit,
    private val source: ViewModel,
    private val mutationErrorState: MutationErrors,
    private val errorResId: Int,
    private val onFailure: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Cancellation is rethrown so coroutine cancellation keeps propagating; only Exception
        // subclasses are caught, so Errors still escape unlogged and unreported.
        try { block() } catch (e: CancellationException) { throw e } catch (e: Exception) {
            Log.e("MutationErrors", "Mutation failed in ${source::class.simpleName}", e)
            mutationErrorState.error.value = errorResId
            onFailure()
        }
    }
}
