/*
 * Routes a callback by variant: 0 calls submit and ignores arg, and any other value passes arg,
 * cast to String, to onPinChange.
 */
package app.settings.screen

import com.message.app.presentation.viewmodel.KidModePinViewModel

class KidModePinActions(
    private val viewModel: KidModePinViewModel,
    private val variant: Int
) {
    operator fun invoke(arg: Any?) {
        when (variant) {
            0 -> viewModel.submit()
            else -> viewModel.onPinChange(arg as String)
        }
    }
}
