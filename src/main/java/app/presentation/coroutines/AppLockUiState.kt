/*
 * Holds the app-lock screen's state; the countdown code replaces it through copy.
 */
package app.presentation.coroutines

data class AppLockUiState(
    val pin: String = "",
    val errorRes: Int? = null,
    val attemptsLeft: Int? = null,
    val lockoutRemainingMs: Long = 0L,
    val lockoutResolved: Boolean = false,
    val isSubmitting: Boolean = false
)
