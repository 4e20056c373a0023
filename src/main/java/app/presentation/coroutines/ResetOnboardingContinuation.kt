/*
 * Resets the stored onboarding flag through the view model's preferences.
 */
package app.presentation.coroutines

import com.message.app.presentation.viewmodel.OnboardingViewModel

suspend fun OnboardingViewModel.resetOnboarding() {
    appPreferences.resetOnboardingFlag()
}
