/*
 * Coroutine body that first checks loading and returns at once if it is already true. Otherwise it
 * waits for the first value of a snapshot flow over the window info that meets a condition. It
 * then requests focus, shows the keyboard when a controller is present, and sets loading to true.
 * label tracks progress: 0 on the first run, 1 after resuming from the wait. Because loading is
 * set last and checked first, a run after completion returns immediately.
 */
package app.search

import base.Unit
import continuations.Continuation
import coroutines.SuspendLambda
import coroutines.dispatch.CoroutineScope
import flow.CoroutineBridge
import focus.FocusRequester
import functions.Function2
import intrinsics.CoroutineSingletons
import platform.DelegatingKeyboardController
import platform.SoftwareKeyboardController
import platform.WindowInfo
import runtime.MutableState
import runtime.SnapshotStateKt
import snapshots.CaptureLambda
import app.presentation.coroutines.MiscUtils

// Runs once: waits for the first matching value of the window flow, then requests focus and shows the keyboard.
class SearchInitTask(
    @JvmField val view: FocusRequester,
    @JvmField val callback: SoftwareKeyboardController?,
    @JvmField val loading: MutableState,
    @JvmField val unit: WindowInfo,
    continuation: Continuation?
) : SuspendLambda(2, continuation), Function2 {

    @JvmField var label: Int = 0

    /**
     * Makes a fresh instance per run carrying the same captured values and the given completion;
     * the scope value is not stored.
     */
    override fun create(value: Any?, completion: Continuation): Continuation {
        val loading = this.loading
        val unit = this.unit
        return SearchInitTask(view, callback, loading, unit, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScope, p2 as Continuation) as SearchInitTask).invokeSuspend(Unit.INSTANCE)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val label = this.label
        val done = Unit.INSTANCE
        val loading = this.loading
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            MiscUtils.throwOnFailure(result)
        } else {
            MiscUtils.throwOnFailure(result)
            if (loading.getValue() as Boolean) {
                return done
            }
            val windowFlow = SnapshotStateKt.snapshotFlow(CaptureLambda(unit, 18))
            val condition = FutureAwaitKt(2, null)
            // label is set before suspending so the resume takes the label 1 path, rethrows any
            // failure, and continues to the focus request.
            this.label = 1
            if (CoroutineBridge.awaitFirst(windowFlow, condition, this) === suspended) {
                return suspended
            }
        }
        view.requestFocus()
        val callback = this.callback
        // A present controller must be a DelegatingKeyboardController, or the cast throws.
        if (callback != null) {
            (callback as DelegatingKeyboardController).show()
        }
        loading.setValue(true)
        return done
    }
}
