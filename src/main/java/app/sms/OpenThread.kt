/*
 * A single global field shared by chat screens and message filtering; it starts as null.
 */
package app.sms

/**
 * The thread open on screen: set when a chat resumes (ChatLifecycleEffect); MessageFilter
 * suppresses notifications for it.
 */
object OpenThread {
    @JvmField
    var threadId: Long? = null
}
