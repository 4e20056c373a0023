/*
 * Adds a kid-mode allowlist entry from the trimmed inputs; when confirmPin is blank, the trimmed
 * pin is also used as the label.
 */
package app.presentation.coroutines

import com.message.app.presentation.viewmodel.KidModeSettingsViewModel

suspend fun KidModePinConfirmTask(pin: String, viewModel: KidModeSettingsViewModel, confirmPin: String) {
    val cleanPin     = pin.trim()
    val cleanConfirm = confirmPin.trim().ifBlank { cleanPin }
    viewModel.kidModeManager.addAllowlistEntry(
        number     = cleanPin,
        label        = cleanConfirm
    )
}
