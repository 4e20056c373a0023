/*
 * Callback that takes a number and a label, adds the pair to the kid allowlist through the view
 * model, then closes the add dialog by writing false into its shared state.
 */
package app.settings.screen

import androidx.compose.runtime.MutableState
import com.message.app.presentation.viewmodel.KidModeSettingsViewModel

class KidModeAddNumberAction(
    private val kind: Int,
    private val viewModel: KidModeSettingsViewModel,
    private val showAddDialog: MutableState<Boolean>,
) : (String, String) -> Unit {
    override fun invoke(
        number: String,
        label: String,
    ) {
        when (kind) {
            0 -> {
                viewModel.addAllowedNumber(number, label)
                // The dialog flag is cleared only after the add call returns, so an add that
                // throws leaves the dialog open.
                showAddDialog.value = false
            }

            else -> {
                viewModel.addAllowedNumber(number, label)
                showAddDialog.value = false
            }
        }
    }
}
