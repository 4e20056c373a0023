/*
 * A suppression result that carries a human-readable reason.
 */
package app.sms

data class Suppress(val reason: String) : ShapeToken {
    override fun toString(): String {
        return "Suppress(reason=$reason)"
    }
}
