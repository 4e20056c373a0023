/*
 * Three-way outcome of the sender check: deliver, deliver under the blocked category, or
 * quarantine.
 */
package app.sms.ingest

/** What [UnknownSenderGate] decides for an incoming message. */
enum class SenderCheckResult {
    ALLOWED,
    /** Delivered, but an OTP from a short code gets the blocked category. */
    ALLOWED_BLOCKED_CATEGORY,
    QUARANTINED,
}
