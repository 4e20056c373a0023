/*
 * Sealed verdict type; Allow is a singleton object carrying no data.
 */
package app.sms

/**
 * MessageFilter.evaluateSender's verdict on an incoming message: Allow, or Suppress (Suppress.kt)
 * with the reason.
 */
sealed interface ShapeToken {
    data object Allow : ShapeToken
}
