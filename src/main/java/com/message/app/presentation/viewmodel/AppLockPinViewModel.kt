package com.message.app.presentation.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.message.app.R
import com.message.app.presentation.navigation.AppLockPin
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.lock.PinLockManager
import app.prefs.SettingsStore
import app.presentation.coroutines.AppLockPinUiState
import app.presentation.coroutines.AppLockStage
import app.presentation.coroutines.appLockPinSubmit
import app.presentation.coroutines.checkAppLockPin
import app.presentation.coroutines.loadAppLockState
import app.presentation.coroutines.lockoutCountdown
import javax.inject.Inject

/**
 * Drives the PIN screen. Setup runs ENTER then CONFIRM. Unlock runs VERIFY. In change mode, VERIFY
 * of the old PIN leads back into ENTER and CONFIRM.
 */
@HiltViewModel
class AppLockPinViewModel
    @Inject
    constructor(
        savedStateHandle: SavedStateHandle,
        internal val appLockManager: PinLockManager,
        internal val appPreferences: SettingsStore,
    ) : ViewModel() {
        /** Whether this screen is being used to change an existing PIN (vs first-time setup). */
        val changePin: Boolean = savedStateHandle.toRoute<AppLockPin>().changePin

        internal val _uiState = MutableStateFlow(AppLockPinUiState())
        val uiState = _uiState.asStateFlow()

        /** First-entry buffer held between the ENTER and CONFIRM stages of setup. */
        private var firstEntry: String = ""

        /** Live lockout countdown job. */
        private var lockoutJob: Job? = null

        init {
            // Decide which stage to show: VERIFY if a PIN is already set, else PIN setup.
            // Stage stays null until this check finishes, and submit() ignores input while it
            // is null.
            viewModelScope.launch { loadAppLockState(this@AppLockPinViewModel) }
        }

        /** Update the in-progress PIN, keeping at most 16 digits and clearing any error. */
        fun onPinChange(value: String) {
            // Edits are dropped during a lockout, so the field stays frozen until the countdown
            // reaches 0.
            if (_uiState.value.lockoutRemainingMs > 0) return
            // Non-digits are stripped, then the result is cut to 16 characters. For example,
            // "12a-34" becomes "1234".
            _uiState.value =
                _uiState.value.copy(
                    pin = value.filter { it.isDigit() }.take(16),
                    errorRes = null,
                    attemptsLeft = null,
                )
        }

        /** Handle the action button — advance the current stage. */
        fun submit() {
            val state = _uiState.value
            val stage = state.stage ?: return
            // isSubmitting blocks a second submit while verifyPin or setPin is still running.
            if (state.isSubmitting || state.lockoutRemainingMs > 0) return
            val pin = state.pin
            // Fewer than 6 digits does nothing, and no error is shown.
            if (pin.length < 6) return

            when (stage) {
                AppLockStage.VERIFY -> verify(pin)
                AppLockStage.SETUP_ENTER -> {
                    // The first entry is kept only in memory and checked against the CONFIRM
                    // input.
                    firstEntry = pin
                    _uiState.value =
                        state.copy(
                            stage = AppLockStage.SETUP_CONFIRM,
                            pin = "",
                            errorRes = null,
                            attemptsLeft = null,
                        )
                }
                AppLockStage.SETUP_CONFIRM -> confirmSetup(pin)
            }
        }

        private fun verify(pin: String) {
            // A wrong PIN shows the error and the attempts left; a running lockout starts the countdown.
            viewModelScope.launch { checkAppLockPin(pin) }
        }

        fun startLockoutCountdown(endsAt: Long) {
            // Cancelling first means only one countdown writes lockoutRemainingMs at a time.
            lockoutJob?.cancel()
            lockoutJob =
                // The remaining time is worked out again from the clock on every tick, so late
                // ticks don't add drift. If endsAt has already passed, the loop is skipped and
                // 0 is written.
                viewModelScope.launch { lockoutCountdown(this@AppLockPinViewModel, endsAt - System.currentTimeMillis()) }
        }

        private fun confirmSetup(pin: String) {
            if (pin == firstEntry) {
                // done is set only after setPin returns. Setting up (not changing) the PIN
                // also turns the lock on.
                viewModelScope.launch { appLockPinSubmit(this@AppLockPinViewModel, pin) }
            } else {
                // On a mismatch, the first entry is thrown away and setup restarts from ENTER.
                firstEntry = ""
                _uiState.value =
                    _uiState.value.copy(
                        stage = AppLockStage.SETUP_ENTER,
                        pin = "",
                        errorRes = R.string.app_lock_pin_mismatch,
                    )
            }
        }
    }
