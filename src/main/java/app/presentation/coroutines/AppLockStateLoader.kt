/*
 * Sets the UI stage to VERIFY when hasPin() reports a stored PIN, otherwise to SETUP_ENTER.
 */
package app.presentation.coroutines

import com.message.app.presentation.viewmodel.AppLockPinViewModel

internal suspend fun loadAppLockState(viewModel: AppLockPinViewModel) {
    val stage = if (viewModel.appLockManager.hasPin()) AppLockStage.VERIFY else AppLockStage.SETUP_ENTER
    viewModel._uiState.value = viewModel._uiState.value.copy(stage = stage)
}
