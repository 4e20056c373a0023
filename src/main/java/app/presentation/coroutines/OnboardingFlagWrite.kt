/*
 * Edits the settings DataStore for the app preferences' context, setting markOnboardingCompleted
 * to the given flag in one transaction.
 */
package app.presentation.coroutines

import androidx.datastore.preferences.core.edit
import app.prefs.SettingsDataStores
import com.message.app.presentation.viewmodel.OnboardingViewModel

suspend fun onboardingFlagWrite(viewModel: OnboardingViewModel, enabled: Boolean) {
    val store = viewModel.appPreferences
    val context = store.context
    SettingsDataStores.getDataStore(context).edit { store.markOnboardingCompleted.set(it, enabled) }
}
