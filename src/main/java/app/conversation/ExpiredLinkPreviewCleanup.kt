/*
 * Runs one DAO deletion of expired link previews, passing the current time and the configured
 * cutoff.
 */
package app.conversation

internal class ExpiredLinkPreviewCleanup(
    private val repository: MessageRepository,
    private val cutoffMillis: Long,
) {
    suspend fun run() {
        repository.messageDao.deleteExpired(System.currentTimeMillis(), cutoffMillis)
    }
}
