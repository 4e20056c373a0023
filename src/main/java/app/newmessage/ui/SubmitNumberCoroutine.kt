/*
 * Suspendable block that reads error from the NewMessageUiState in state. If the error is
 * non-null, it hands the error to R4.b with prefs and then calls viewModel.clearError once that
 * call completes. With a null error nothing is called and the block returns Unit.
 */
package app.newmessage.ui

import app.render.R4
import com.message.app.presentation.viewmodel.NewMessageViewModel
import f0.a0_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import app.presentation.coroutines.Q1_2
import viewstate.NewMessageUiState

/** Hands the current error message to [prefs], then clears the error on the view model. */
@Suppress("UNCHECKED_CAST")
class SubmitNumberCoroutine(
    @JvmField val state: a0_2,
    @JvmField val prefs: R4,
    @JvmField val viewModel: NewMessageViewModel,
    completion: Continuation<*>?
) : B3.j_2(2, completion as Continuation<Any?>?), (Any?, Any?) -> Any? {

    /**
     * Carries the view model across a suspension so branch 1 can clear the error after resuming.
     * It is set just before step becomes 1.
     */
    @JvmField
    var pendingViewModel: NewMessageViewModel? = null

    @JvmField
    var step: Int = 0

    /**
     * Copies state, prefs and viewModel into a fresh instance for the new continuation, leaving
     * pendingViewModel and step at their defaults.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        SubmitNumberCoroutine(state, prefs, viewModel, completion)

    override fun invoke(value: Any?, value1: Any?): Any? {
        return (create(value as Y3.x_2, value1 as Continuation<*>) as SubmitNumberCoroutine).invokeSuspend(Unit)
    }

    public override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (step) {
            0 -> {
                Q1_2.l(result)
                val typed = (state.getValue() as NewMessageUiState).error
                if (typed != null) {
                    val vm = viewModel
                    pendingViewModel = vm
                    step = 1
                    // If R4.b returns without suspending, clearError runs right here. If it
                    // suspends, branch 1 calls it on resume, so clearError runs once on either
                    // path.
                    if (R4.b(prefs, typed, null, 0, this, 14) === suspended) {
                        return suspended
                    }
                    vm.clearError()
                }
            }
            1 -> {
                // The !! depends on branch 0 having stored pendingViewModel before it set step to
                // 1.
                val vm = pendingViewModel!!
                Q1_2.l(result)
                vm.clearError()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
