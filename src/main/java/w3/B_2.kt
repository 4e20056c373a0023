package w3

/**
 * The thread open on screen: set when a chat resumes (ChatLifecycleEffect); MessageFilter
 * suppresses notifications for it.
 */
object B_2 {
    @JvmField
    var d: Long? = null
}
