package com.message.app.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.lock.PinLockManager
import app.prefs.SettingsStore
import app.presentation.coroutines.clearAppLockSettings
import app.presentation.coroutines.saveAppLockEnabled
import kotlinx.coroutines.flow.map
import lock.LockTimeout as TimedValue
import javax.inject.Inject

/**
 * ViewModel backing the app-lock settings: holds the enabled / biometric / timeout flows,
 * and exposes [disable] / [setBiometricEnabled] / [setTimeout] for the settings UI to call.
 */
@HiltViewModel
class AppLockSettingsViewModel
    /**
     * Each flow below keeps its upstream alive for 5 s after the last collector leaves, so a
     * configuration change doesn't restart it. Before the first emission it reads false, or
     * IMMEDIATELY for the timeout.
     */
    @Inject
    constructor(
        internal val appLockManager: PinLockManager,
        internal val appPreferences: SettingsStore,
    ) : ViewModel() {
        /** Whether the app lock is currently enabled for this install. */
        val isEnabled: StateFlow<Boolean> =
            appLockManager.enabledFlow
                .stateIn(
                    viewModelScope,
                    SharingStarted.WhileSubscribed(5000L),
                    false,
                )

        /** Whether biometric unlock is enabled. */
        val biometricEnabled: StateFlow<Boolean> =
            appPreferences.appLockBiometricEnabled
                .stateIn(
                    viewModelScope,
                    SharingStarted.WhileSubscribed(5000L),
                    false,
                )

        /** The configured lock timeout. */
        val timeout: StateFlow<TimedValue> =
            appPreferences.appLockTimeoutSeconds.map(TimedValue::fromStored).stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5000L),
                TimedValue.IMMEDIATELY,
            )

        /** Disable app lock entirely. */
        fun disable() {
            // isEnabled changes only when enabledFlow emits, not directly here. The write runs in
            // viewModelScope, so it is cancelled if the ViewModel is cleared first.
            viewModelScope.launch { clearAppLockSettings() }
        }

        /** Enable or disable biometric unlock. */
        fun setBiometricEnabled(enabled: Boolean) {
            // The value shown comes back through appLockBiometricEnabled, not from this call.
            viewModelScope.launch { saveAppLockEnabled(enabled) }
        }

        /** Update the lock timeout. */
        fun setTimeout(timeout: TimedValue) {
            // The value shown comes back through appLockTimeoutSeconds, not from this call.
            viewModelScope.launch {
                appPreferences.setAppLockTimeoutSeconds(timeout.name)
            }
        }
    }
