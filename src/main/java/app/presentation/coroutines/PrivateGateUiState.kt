/*
 * Immutable screen state for a PIN gate: typed pin, error resource, attempts left, lockout time
 * and unlock flags.
 */
package app.presentation.coroutines

data class PrivateGateUiState(
    val pin: String,
    val errorRes: Int?,
    val attemptsLeft: Int?,
    val lockoutRemainingMs: Long,
    val lockoutResolved: Boolean,
    val isSubmitting: Boolean,
    val gateRequired: Boolean?,
    val unlocked: Boolean
)
