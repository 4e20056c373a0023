package app.chat.util

/**
 * Function that always returns null.
 */
internal object NullResultLambda : () -> Any? {
    /**
     * Takes no arguments and reads no state, so every call gives null.
     */
    override fun invoke(): Any? = null
}
