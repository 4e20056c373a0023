/*
 * Outcome of posting one flag event, telling the sender whether to try again.
 */
package app.remote

/**
 * Result of posting one flag event: delivered, rejected (401, not retried) or to retry.
 */
enum class EventResult {
    DELIVERED,
    REJECTED,
    RETRY,
}
