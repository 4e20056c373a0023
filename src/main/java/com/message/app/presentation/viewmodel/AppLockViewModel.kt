package com.message.app.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.lock.PinLockManager
import app.prefs.SettingsStore
import app.presentation.coroutines.AppLockCountdownTask
import app.presentation.coroutines.AppLockUiState
import app.presentation.coroutines.attemptAppLockPin
import javax.inject.Inject

/**
 * ViewModel backing the lock screen. Owns the PIN field state and the countdown lockout timer.
 */
@HiltViewModel
class AppLockViewModel @Inject constructor(
    internal val appLockManager: PinLockManager,
    internal val appPreferences: SettingsStore,
) : ViewModel() {

    /**
     * These are plain flows, not stateIn, so each collector subscribes upstream on its own and
     * gets no initial value.
     */
    val isLocked: Flow<Boolean> = appLockManager.lockStatus
    val isLockEnabled: Flow<Boolean> = appLockManager.enabledFlow
    val biometricEnabled: Flow<Boolean> = appPreferences.appLockBiometricEnabled

    internal val _uiState = MutableStateFlow(AppLockUiState())
    val uiState: StateFlow<AppLockUiState> = _uiState.asStateFlow()

    private var lockoutJob: Job? = null

    init {
        // Resume a lockout that is still running.
        viewModelScope.launch {
            val endsAt = appLockManager.lockoutEndsAt()
            // A countdown starts only if the lockout end is still in the future.
            if (endsAt > System.currentTimeMillis()) startLockoutCountdown(endsAt)
            _uiState.value = _uiState.value.copy(lockoutResolved = true)
        }
    }


    fun onPinChange(value: String) {
        // Edits are dropped during a lockout. Non-digits are stripped and input is cut to 16
        // characters.
        if (_uiState.value.lockoutRemainingMs > 0) return
        _uiState.value =
            _uiState.value.copy(
                pin = value.filter { it.isDigit() }.take(16),
                errorRes = null,
                attemptsLeft = null,
            )
    }

    fun submit() {
        val state = _uiState.value
        // The state is read once here, and the coroutine below builds on this snapshot.
        if (state.isSubmitting || state.lockoutRemainingMs > 0) return
        // Fewer than 6 digits does nothing, and no error is shown.
        if (state.pin.length < 6) return

        viewModelScope.launch {
            // Success resets the whole state to its defaults, which also clears the entered
            // PIN; a wrong PIN shows the error and the attempts left, the fifth starts the lockout.
            attemptAppLockPin(this@AppLockViewModel, state)
        }
    }

    fun startLockoutCountdown(endsAt: Long) {
        lockoutJob?.cancel()
        lockoutJob =
            // The remaining time is worked out again from the clock on every tick, so late
            // ticks don't add drift.
            viewModelScope.launch { AppLockCountdownTask(endsAt - System.currentTimeMillis(), this@AppLockViewModel) }
    }

    /**
     * Called when biometric authentication succeeds: clears the lock state.
     */
    fun onBiometricSuccess() {
        // Reset the screen state and clear the manager's locked flag.
        _uiState.value = AppLockUiState()
        // The biometric path skips verifyPin and clears the manager's lockedState directly.
        appLockManager.lockedState.value = false
    }

}
