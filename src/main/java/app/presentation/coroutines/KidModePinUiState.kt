/*
 * Immutable state for the kid mode PIN screen, updated through copy by the loader.
 */
package app.presentation.coroutines

import androidx.annotation.StringRes

data class KidModePinUiState(
    val stage: PinSession?,
    val pin: String,
    @StringRes val errorRes: Int?,
    val attemptsLeft: Int?,
    val lockoutRemainingMs: Long,
    val isSubmitting: Boolean,
    val done: Boolean,
)
