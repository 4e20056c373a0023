package app.presentation.coroutines

/**
 * errorRes is a string resource id; stage and attemptsLeft may be null.
 */
data class AppLockPinUiState(
    val stage: AppLockStage?,
    val pin: String,
    val errorRes: Int?,
    val attemptsLeft: Int?,
    val lockoutRemainingMs: Long,
    val isSubmitting: Boolean,
    val done: Boolean,
)
