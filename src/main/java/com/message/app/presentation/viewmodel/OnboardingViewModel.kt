/*
 * Exposes the onboarding preferences to the screen and writes the user's choices back through
 * SettingsStore, each write in its own coroutine on viewModelScope. Both flows start eagerly at
 * construction, so their values are ready when the screen first reads them.
 */
package com.message.app.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.prefs.SettingsStore as AppPreferences
import app.presentation.coroutines.onboardingPreferencesRead
import session.FirstRunSession

@HiltViewModel
class OnboardingViewModel
    @Inject
    constructor(
        internal val appPreferences: AppPreferences,
        private val firstRunSession: FirstRunSession,
    ) : ViewModel() {
        // Widened to Boolean? so it can start as null, meaning not yet read, which stays distinct
        // from false.
        val onboardingComplete: StateFlow<Boolean?> =
            appPreferences.onboardingComplete
                .map<Boolean, Boolean?> { it }
                .stateIn(viewModelScope, SharingStarted.Eagerly, null)
        val blockUnknownSenders: StateFlow<Boolean> =
            appPreferences.blockUnknownSenders
                .stateIn(viewModelScope, SharingStarted.Eagerly, true)

        fun completeOnboarding() {
            // The session flag is set at once, before the preference write in the coroutine
            // finishes.
            firstRunSession.completed = true
            viewModelScope.launch { appPreferences.setOnboardingComplete(true) }
        }

        fun setBlockUnknownSenders(enabled: Boolean) {
            viewModelScope.launch { appPreferences.setBlockUnknownSenders(enabled) }
        }

        fun recordDefaultSmsRoleHeld() {
            viewModelScope.launch { onboardingPreferencesRead(this@OnboardingViewModel) }
        }

        fun recordDefaultSmsPromptDenied() {
            viewModelScope.launch { appPreferences.recordDefaultSmsPromptDenied() }
        }
    }
