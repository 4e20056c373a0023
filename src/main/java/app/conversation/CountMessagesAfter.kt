/*
 * Passes the thread id and message id straight to the message DAO's countMessagesAfter and returns
 * its count unchanged.
 */
package app.conversation

import com.message.app.data.repository.MessageRepositoryImpl as MessageRepository
internal class CountMessagesAfter(
    private val repository: MessageRepository,
    private val threadId: Long,
    private val messageId: Long,
) {
    suspend fun run(): Int {
        return repository.messageDao.countMessagesAfter(threadId, messageId)
    }
}
