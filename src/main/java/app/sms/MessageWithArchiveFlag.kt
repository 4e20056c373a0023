package app.sms

/** Why [BlockGate] filtered a message: each cause, and whether any of them applies. */
data class MessageWithArchiveFlag(
    val filtered: Boolean,
    val numberBlocked: Boolean,
    val conversationBlocked: Boolean,
    val conversationMuted: Boolean,
)
