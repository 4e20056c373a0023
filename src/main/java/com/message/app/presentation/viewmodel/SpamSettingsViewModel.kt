package com.message.app.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.prefs.SettingsStore as AppPreferences
import app.presentation.coroutines.DoneResult
import app.presentation.coroutines.SpamKeywordSaveJob
import app.presentation.coroutines.SpamPreferenceWriteCoroutine
import app.presentation.coroutines.unknownSenderResweep
import app.sms.ingest.UnknownSenderResweep as ResweepContext
import com.message.app.data.filter.SpamFilter

/**
 * Spam and unknown-sender settings. Keyword edits go through SpamFilter, and toggles go through
 * AppPreferences.
 */
@HiltViewModel
class SpamSettingsViewModel @Inject constructor(
    private val spamFilter: SpamFilter,
    internal val appPreferences: AppPreferences,
    // Re-runs the unknown-sender quarantine sweep on demand.
    internal val unknownSenderResweep: ResweepContext
) : ViewModel() {

    /**
     * The 5 s grace period keeps the preference collection alive across short unsubscribes such as
     * rotation.
     */
    val spamFilterEnabled: StateFlow<Boolean> = appPreferences.spamFilterEnabled
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), false)

    /**
     * The set is empty until SpamFilter emits its first value.
     */
    val keywords: StateFlow<Set<String>> = spamFilter.blockedKeywords
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), setOf())

    val otpKeywords: StateFlow<Set<String>> = appPreferences.otpKeywords
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), setOf())

    /** Automatic blocking of senders that are not contacts. */
    val blockUnknownSenders: StateFlow<Boolean> = appPreferences.blockUnknownSenders
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), true)

    /** Quarantine auto-delete toggle. */
    val quarantineAutoDelete: StateFlow<Boolean> = appPreferences.quarantineAutoDeleteEnabled
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), true)

    /** Result of the last manual unknown-sender resweep. Null until one has run. */
    private val _resweepResult = MutableStateFlow<DoneResult?>(null)
    val resweepResult: StateFlow<DoneResult?> = _resweepResult.asStateFlow()

    /** True while a resweep is in flight, so a second one is not started. */
    private val _isResweeping = MutableStateFlow(false)
    val isResweeping: StateFlow<Boolean> = _isResweeping.asStateFlow()

    /**
     * The keyword is passed through unchanged, with no trimming or emptiness check here.
     */
    fun addKeyword(keyword: String) {
        viewModelScope.launch { spamFilter.addKeyword(keyword) }
    }

    fun removeKeyword(keyword: String) {
        viewModelScope.launch { spamFilter.removeKeyword(keyword) }
    }

    /** Flip the quarantine auto-delete toggle. */
    fun setQuarantineAutoDelete(enabled: Boolean) {
        viewModelScope.launch {
            appPreferences.setQuarantineAutoDeleteEnabled(enabled)
        }
    }

    /** Re-run the unknown-sender sweep now; ignored while one is running. */
    fun resweepUnknownSenders() {
        // The flag is checked and set synchronously before the launch, so a quick double tap
        // starts only one sweep.
        if (_isResweeping.value) return
        _isResweeping.value = true
        viewModelScope.launch {
            try {
                // If the run throws, the previous result is left in place and the exception
                // propagates out of the coroutine.
                _resweepResult.value = unknownSenderResweep()
            } finally {
                // The flag is cleared on success, exception or cancellation alike, so the action
                // is never left locked.
                _isResweeping.value = false
            }
        }
    }

    /**
     * Clearing the result lets the screen show each sweep's outcome once.
     */
    fun consumeResweepResult() {
        _resweepResult.value = null
    }

    /** Add a keyword to the user-managed OTP keyword set. */
    fun addOtpKeyword(keyword: String) {
        viewModelScope.launch { SpamKeywordSaveJob(this@SpamSettingsViewModel, keyword)() }
    }

    /** Remove a keyword from the user-managed OTP keyword set. */
    fun removeOtpKeyword(keyword: String) {
        viewModelScope.launch { appPreferences.removeOtpKeyword(keyword) }
    }

    /** Toggle the unknown-sender block. */
    fun setBlockUnknownSenders(enabled: Boolean) {
        viewModelScope.launch {
            appPreferences.setBlockUnknownSenders(enabled)
        }
    }

    fun setSpamFilterEnabled(enabled: Boolean) {
        viewModelScope.launch { SpamPreferenceWriteCoroutine(this@SpamSettingsViewModel, enabled) }
    }
}
