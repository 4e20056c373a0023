/*
 * Routes gate input to the view model by kind: 0 submits and ignores p1, and any other kind passes
 * p1 as the new PIN text.
 */
package app.ui.conversation

import com.message.app.presentation.viewmodel.PrivateGateViewModel

class PrivateGateCallbacks(
    val viewModel: PrivateGateViewModel,
    val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                viewModel.submit()
            }
            else -> {
                // p1 must be a String here, or the cast throws.
                viewModel.onPinChange(p1 as String)
            }
        }
    }
}
