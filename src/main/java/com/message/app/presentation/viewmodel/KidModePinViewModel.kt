/*
 * Drives the kid mode PIN screen along two paths: setting a new PIN, where it is entered and then
 * confirmed, or entering the existing one. The stage is chosen once at start from hasPendingSync
 * and the changePin route flag, and submit then dispatches on that stage. All screen state sits in
 * one MutableStateFlow that is replaced through copy, while the first setup entry is held apart in
 * firstEntry. While lockoutRemainingMs is positive, typing and submitting are ignored, and
 * startLockoutCountdown replaces any running countdown job.
 */
package com.message.app.presentation.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.message.app.R
import com.message.app.presentation.navigation.KidModePin
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.remote.AllowlistRepository
import app.remote.KidModeResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.prefs.SettingsStore
import app.presentation.coroutines.KidModePinUiState
import app.presentation.coroutines.PinSession
import app.presentation.coroutines.kidModeLockoutCountdown
import app.presentation.coroutines.verifyKidModePin
import app.presentation.coroutines.unlockKidMode

@HiltViewModel
class KidModePinViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    internal val kidModeManager: AllowlistRepository,
    internal val appPreferences: SettingsStore
) : ViewModel() {

    /**
     * When true, the setup path is taken even if a PIN already exists.
     */
    val changePin: Boolean = savedStateHandle.toRoute<KidModePin>().changePin

    /**
     * Internal rather than private, so code elsewhere in the module can read and write it; each
     * update replaces the whole value.
     */
    internal val _uiState = MutableStateFlow(
        KidModePinUiState(
            stage = null,
            pin = "",
            errorRes = null,
            attemptsLeft = null,
            lockoutRemainingMs = 0L,
            isSubmitting = false,
            done = false
        )
    )
    val uiState: StateFlow<KidModePinUiState> = _uiState.asStateFlow()

    /**
     * Holds the first setup entry between SETUP_ENTER and SETUP_CONFIRM; cleared on a mismatch.
     */
    private var firstEntry = ""
    /**
     * Kept so that a new countdown cancels the previous one instead of running alongside it.
     */
    private var lockoutJob: Job? = null

    /**
     * stage stays null until hasPendingSync returns, and submit ignores input while it is null.
     */
    init {
        viewModelScope.launch {
            // Example: pinSet true with changePin false gives ENTER; pinSet true with changePin
            // true, or pinSet false, gives SETUP_ENTER.
            val pinSet = kidModeManager.hasPendingSync()
            _uiState.value = _uiState.value.copy(
                stage = if (pinSet && !changePin) PinSession.ENTER else PinSession.SETUP_ENTER
            )
        }
    }

    fun onPinChange(value: String) {
        if (_uiState.value.lockoutRemainingMs > 0L) return
        // Example: "12a3-4" becomes "1234"; a pasted 20-digit string keeps only its first 16
        // digits.
        val filtered = value.filter(Char::isDigit).take(MAX_PIN_LENGTH)
        // Any edit clears the previous error and the attempts count.
        _uiState.value = _uiState.value.copy(pin = filtered, errorRes = null, attemptsLeft = null)
    }

    fun submit() {
        val state = _uiState.value
        val stage = state.stage ?: return
        // Together with MAX_PIN_LENGTH, this means a submitted PIN has 6 to 16 digits. It also
        // returns while isSubmitting is set or a lockout is running.
        if (state.isSubmitting || state.lockoutRemainingMs > 0L || state.pin.length < 6) return

        when (stage) {
            PinSession.SETUP_ENTER -> {
                firstEntry = state.pin
                // The field is emptied for the confirmation, so the first entry survives only in
                // firstEntry.
                _uiState.value = state.copy(stage = PinSession.SETUP_CONFIRM, pin = "", errorRes = null, attemptsLeft = null)
            }
            PinSession.SETUP_CONFIRM -> confirmSetup(state.pin)
            PinSession.ENTER -> verify(state.pin)
        }
    }

    private fun confirmSetup(pin: String) {
        // A mismatch restarts setup from the first entry and discards the stored first PIN.
        if (pin != firstEntry) {
            firstEntry = ""
            _uiState.value = _uiState.value.copy(
                stage = PinSession.SETUP_ENTER,
                pin = "",
                errorRes = R.string.kid_mode_pin_mismatch
            )
            return
        }
        // done is set only after setPin has returned.
        viewModelScope.launch { unlockKidMode(pin) }
    }

    private fun verify(pin: String) {
        // A wrong PIN shows the error and the attempts left; the stage stays ENTER, so the user can retry.
        viewModelScope.launch { verifyKidModePin(pin) }
    }

    /**
     * endMs is an absolute wall-clock time in ms. Only the remaining span is passed on: an end 30
     * 000 ms ahead gives 30 000, and an end already past gives zero or less.
     */
    fun startLockoutCountdown(endMs: Long) {
        lockoutJob?.cancel()
        lockoutJob = viewModelScope.launch { kidModeLockoutCountdown(endMs - System.currentTimeMillis()) }
    }

    companion object {
        /**
         * Upper bound on typed digits; the lower bound of 6 is checked in submit.
         */
        const val MAX_PIN_LENGTH = 16
    }
}
