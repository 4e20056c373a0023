package app.sms

/**
 * MessageFilter.evaluateSender's verdict on an incoming message: Allow, or Suppress with the
 * reason.
 */
sealed interface ShapeToken {
    data class Suppress(val reason: String) : ShapeToken

    data object Allow : ShapeToken
}
