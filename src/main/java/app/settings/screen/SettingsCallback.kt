/*
 * Acts as a one-argument callback that passes the chosen value to the SettingsViewModel setter
 * picked by kind, then closes the dialog.
 */
package app.settings.screen

import androidx.compose.runtime.MutableState
import com.message.app.presentation.viewmodel.SettingsViewModel
import app.prefs.ChatType
import app.prefs.NavigationSide

// Applies a chosen setting through the view model and closes its dialog; kind selects which setting.
class SettingsCallback(
    private val viewModel: SettingsViewModel,
    private val dialogState: MutableState<Boolean>,
    private val kind: Int,
) : Function1<Any, Unit> {
    /**
     * p1 is cast to the type the kind expects, so a mismatched value throws ClassCastException
     * before the dialog closes; kinds other than 0 to 2 set auto-delete days.
     */
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                viewModel.setGroupMessageMode(p1 as ChatType)
                dialogState.value = false
            }

            1 -> {
                viewModel.setSwipeCallDirection(p1 as NavigationSide)
                dialogState.value = false
            }

            2 -> {
                viewModel.setSendDelay(p1 as Int)
                dialogState.value = false
            }

            else -> {
                viewModel.setAutoDeleteDays(p1 as Int)
                dialogState.value = false
            }
        }
    }
}
