package coroutines.dispatch

import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.CoroutinesInternalError
import kotlinx.coroutines.Job
import kotlinx.coroutines.handleCoroutineException
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.isCancellableMode
import kotlinx.coroutines.scheduling.Task
import kotlinx.coroutines.updateUndispatchedCompletion
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation

/**
 * Base class for schedulable tasks that resume a dispatched continuation.
 */
internal abstract class CoroutineDispatchTask(@JvmField var mode: Int) : Task(0L, false) {
    public abstract fun takeState(): Any?

    public abstract fun continuation(): Continuation<Any?>

    public open fun takeException(state: Any?): Throwable? =
        (state as? CompletedExceptionally)?.cause

    public open fun takeSuccessfulResult(state: Any?): Any? =
        state

    public open fun onCancellation(cause: CancellationException?) {}

    public final override fun run() {
        try {
            // A continuation of any other type makes this cast throw. The outer catch reports that
            // as a fatal error.
            val cont = continuation() as DispatchedContinuation<Any?>
            val delegate = cont.continuation
            val countOrElement = cont.countOrElement
            val context = delegate.context
            // Thread-context elements are installed before resuming. The finally block below
            // restores them even if resumeWith throws.
            val oldValue = updateThreadContext(context, countOrElement)
            // NO_THREAD_ELEMENTS means nothing was installed, so no undispatched completion needs
            // to track the old value.
            val undispatchedCompletion = if (oldValue !== NO_THREAD_ELEMENTS) {
                delegate.updateUndispatchedCompletion(context, oldValue)
            } else {
                null
            }
            try {
                val jobContext = delegate.context
                val state = takeState()
                /*
                 * Check whether continuation was originally resumed with an exception.
                 * If so, it dominates cancellation, otherwise the original exception
                 * will be silently lost.
                 */
                val exception = takeException(state)
                // The job is checked only in cancellable modes and only when there is no
                // exception. An original exception therefore always wins over cancellation.
                val job = if (exception == null && mode.isCancellableMode) {
                    jobContext[Job]
                } else {
                    null
                }
                if (job != null && !job.isActive) {
                    val cause = job.getCancellationException()
                    onCancellation(cause)
                    delegate.resumeWith(Result.failure(cause))
                } else if (exception != null) {
                    delegate.resumeWith(Result.failure(exception))
                } else {
                    delegate.resumeWith(Result.success(takeSuccessfulResult(state)))
                }
            } finally {
                // If an undispatched completion exists and does not ask for clearing, the old
                // context is left for it to restore.
                if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                    restoreThreadContext(context, oldValue)
                }
            }
        } catch (e: Throwable) {
            // Any throwable escaping the resume path, including the cast, is treated as fatal
            // rather than rethrown.
            handleFatalException(e)
        }
    }

    /**
     * Method that is invoked only if exception happens during the expected flow of [run] with
     * the sole purpose to notify that exception cannot be handled normally.
     * As a side-effect, treats [throwable] as a fatal event for coroutines machinery and handles
     * it accordingly to the configured handler in the context
     */
    internal fun handleFatalException(throwable: Throwable) {
        val exception = CoroutinesInternalError(
            "Fatal exception in coroutines machinery for $this. " +
                    "Please read KDoc to 'handleFatalException' method and report this incident to maintainers",
            throwable
        )
        // The error goes to the continuation context's exception handler, so run itself never
        // throws.
        handleCoroutineException(continuation().context, exception)
    }
}
