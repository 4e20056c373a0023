/*
 * Clears the app lock by delegating to the view model's appLockManager.
 */
package app.presentation.coroutines

import com.message.app.presentation.viewmodel.AppLockSettingsViewModel

suspend fun AppLockSettingsViewModel.clearAppLockSettings() {
    appLockManager.clearLock()
}
