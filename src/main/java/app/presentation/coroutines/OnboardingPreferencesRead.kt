package app.presentation.coroutines

import com.message.app.presentation.viewmodel.OnboardingViewModel

suspend fun onboardingPreferencesRead(viewModel: OnboardingViewModel) {
    val appPreferences = viewModel.appPreferences
    // Resets the prompt-denial counter; nothing is read here.
    appPreferences.recordDefaultSmsRoleHeld()
}
