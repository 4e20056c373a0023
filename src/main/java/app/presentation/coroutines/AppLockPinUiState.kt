/*
 * Immutable PIN-entry screen state; every field has a default, so AppLockPinUiState() is the
 * starting state.
 */
package app.presentation.coroutines

data class AppLockPinUiState(
    val stage: AppLockStage? = null,
    val pin: String = "",
    val errorRes: Int? = null,
    val attemptsLeft: Int? = null,
    val lockoutRemainingMs: Long = 0L,
    val isSubmitting: Boolean = false,
    val done: Boolean = false,
)
