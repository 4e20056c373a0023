/*
 * Holds one SMS row as queryMessages reads it from the Telephony store.
 */
package app.smsbackup

data class BackupMessage(
    val address: String,
    val body: String,
    val date: Long,
    val type: Int,
    val read: Int,
    val threadId: Long,
    val subscriptionId: Int
)
