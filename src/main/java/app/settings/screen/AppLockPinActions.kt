/*
 * Routes AppLockPinViewModel actions through one Function1. Index 0 casts its argument to
 * KeyboardActionScope and calls submit. Any other index casts it to String and passes it to
 * onPinChange.
 */
package app.settings.screen

import androidx.compose.foundation.text.KeyboardActionScope
import com.message.app.presentation.viewmodel.AppLockPinViewModel

class AppLockPinActions(
    @JvmField val viewModel: AppLockPinViewModel,
    @JvmField val index: Int,
) : Function1<Any?, Unit> {
    override fun invoke(
        p1: Any?
    ) {
        when (index) {
            0 -> {
                p1 as KeyboardActionScope
                viewModel.submit()
            }

            else -> {
                p1 as String
                viewModel.onPinChange(p1)
            }
        }
    }
}
