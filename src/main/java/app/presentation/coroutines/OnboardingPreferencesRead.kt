package app.presentation.coroutines

import com.message.app.presentation.viewmodel.OnboardingViewModel

suspend fun onboardingPreferencesRead(viewModel: OnboardingViewModel) {
    val appPreferences = viewModel.appPreferences
    // Calls resetAll on the preferences; nothing is read here.
    appPreferences.resetAll()
}
