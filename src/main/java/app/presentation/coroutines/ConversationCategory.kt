package app.presentation.coroutines

/** Category chips of the conversation list, in display order. */
enum class ConversationCategory { ALL, PERSONAL, OTP, PROMOTIONAL }
