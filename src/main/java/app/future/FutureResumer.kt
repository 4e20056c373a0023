/*
 * Runnable that hands a finished ListenableFuture's outcome to a suspended coroutine. A cancelled
 * future cancels the continuation, an ExecutionException resumes it with the exception's cause,
 * and otherwise it resumes with the value. The mode field picks the helper that reads that value:
 * 0 uses FutureValues.getValue, and any other number uses FutureResults.getResult.
 */
package app.future

import com.google.common.util.concurrent.ListenableFuture
import concurrent.FutureResults
import kotlinx.coroutines.CancellableContinuation
import java.util.concurrent.ExecutionException
import kotlin.Result

/**
 * Resumes a continuation with the outcome of a finished future; [mode] selects
 * which helper reads the future's value.
 */
class FutureResumer(
    val future: ListenableFuture<*>,
    val continuation: CancellableContinuation<*>,
    val mode: Int,
) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        if (mode == 0) {
            val f = future as ListenableFuture<Any?>
            val k = continuation as CancellableContinuation<Any?>
            // Cancellation is checked before the value is read, so a cancelled future cancels the
            // coroutine instead of resuming it.
            if (f.isCancelled()) {
                k.cancel(null)
                return
            }
            try {
                k.resumeWith(Result.success(FutureValues.getValue(f)))
            } catch (e: ExecutionException) {
                // The wrapper is unwrapped so the coroutine sees the future's own failure.
                k.resumeWith(Result.failure(e.cause!!))
            }
        } else {
            val f = future as ListenableFuture<Any?>
            val k = continuation as CancellableContinuation<Any?>
            if (f.isCancelled()) {
                k.cancel(null)
                return
            }
            try {
                k.resumeWith(Result.success(FutureResults.getResult(f)))
            } catch (e: ExecutionException) {
                k.resumeWith(Result.failure(e.cause!!))
            }
        }
    }
}
