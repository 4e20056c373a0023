/*
 * Sets the onboardingCompleted preference to true in the settings DataStore for the app
 * preferences' context, through one edit.
 */
package app.presentation.coroutines

import androidx.datastore.preferences.core.edit
import app.prefs.SettingsDataStores
import com.message.app.presentation.viewmodel.OnboardingViewModel

suspend fun onboardingPreferencesEdit(viewModel: OnboardingViewModel) {
    val store = viewModel.appPreferences
    val context = store.context
    SettingsDataStores.getDataStore(context).edit { store.onboardingCompleted.set(it, true) }
}
