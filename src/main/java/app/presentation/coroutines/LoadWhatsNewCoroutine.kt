/*
 * Fetches the version on Dispatchers.IO and stores it in _whatsNew. Only after that does it clear
 * _whatsNewLoading, so observers get the value before loading ends.
 */
package app.presentation.coroutines

import com.message.app.presentation.viewmodel.SettingsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadWhatsNewCoroutine(viewModel: SettingsViewModel) {
    val version = withContext(Dispatchers.IO) { viewModel.updateChecker.fetchVersion() }
    viewModel._whatsNew.value = version
    viewModel._whatsNewLoading.value = false
}
