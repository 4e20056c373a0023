/*
 * Singleton clock returning System.currentTimeMillis(), wall-clock epoch milliseconds.
 */
package app.conversation

object CurrentTimeMillisFunction : () -> Long {
    override fun invoke(): Long {
        return System.currentTimeMillis()
    }
}
