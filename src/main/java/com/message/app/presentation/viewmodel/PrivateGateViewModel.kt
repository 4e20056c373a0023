package com.message.app.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.lock.PinLockManager as AppLockManager
import app.prefs.SettingsStore as AppPreferences
import app.presentation.coroutines.PrivateGateLockoutCheck
import app.presentation.coroutines.LockoutCountdownCoroutine
import app.presentation.coroutines.PrivateGateUiState
import app.presentation.coroutines.privateGatePinSubmit

/**
 * View model backing the PIN-entry screen.
 */
@HiltViewModel
class PrivateGateViewModel
    @Inject
    constructor(
        internal val appLockManager: AppLockManager,
        internal val appPreferences: AppPreferences,
    ) : ViewModel() {
        /** Whether biometric unlock is enabled in the settings. */
        val biometricEnabled: Flow<Boolean> = appPreferences.appLockBiometricEnabled

        // Starts with an empty PIN, no lockout and not unlocked.
        internal val _uiState = MutableStateFlow(PrivateGateUiState("", null, null, 0L, false, false, null, false))
        val uiState: StateFlow<PrivateGateUiState> = _uiState.asStateFlow()
        private var lockoutJob: Job? = null

        init {
            // Without a PIN the gate is skipped; else a lockout still running from earlier
            // attempts is restored, so recreating the screen does not reset it.
            viewModelScope.launch { PrivateGateLockoutCheck(this@PrivateGateViewModel) }
        }

        internal fun startLockoutCountdown(remaining: Long) {
            // Cancels any earlier countdown so only one job updates lockoutRemainingMs.
            lockoutJob?.cancel()
            lockoutJob =
                viewModelScope.launch { LockoutCountdownCoroutine(remaining, this@PrivateGateViewModel) }
        }

        fun onPinChange(value: String) {
            // PIN input is ignored while locked out.
            if (_uiState.value.lockoutRemainingMs > 0L) return
            _uiState.value =
                _uiState.value.copy(
                    pin = value.filter { it.isDigit() }
                        .take(16),
                    errorRes = null,
                    attemptsLeft = null,
                )
        }

        fun submit() {
            val state = _uiState.value
            if (state.isSubmitting || state.lockoutRemainingMs > 0L) return
            // PINs shorter than 6 digits are ignored silently.
            if (state.pin.length < 6) return
            // This verifies the PIN captured before launch, so edits made during verification
            // are not checked. A wrong PIN shows the error and the attempts left.
            viewModelScope.launch { privateGatePinSubmit(this@PrivateGateViewModel, state) }
        }

        /**
         * Marks the gate as unlocked after a successful biometric authentication and clears the entered PIN.
         */
        fun onBiometricSuccess() {
            // Unlocks without going through verifyPin.
            _uiState.value =
                _uiState.value.copy(
                    unlocked = true,
                    pin = "",
                )
        }
    }
