/*
 * Passes the whole thread id list and one flag value to the conversation DAO's archived-or-private
 * update in a single call.
 */
package app.conversation

internal class InsertAllMessages(
    private val repository: ConversationRepository,
    private val threadIds: List<Long>,
    private val value: Boolean,
) {
    suspend fun run() {
        repository.conversationDao.updateArchivedOrPrivateByIds(threadIds, value)
    }
}
