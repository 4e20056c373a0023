/*
 * Sets one thread's private flag to the given value, true or false, with a single conversation DAO
 * call.
 */
package app.conversation

import com.message.app.data.repository.ConversationRepositoryImpl as ConversationRepository
internal class SetThreadFlag(
    private val repository: ConversationRepository,
    private val threadId: Long,
    private val private: Boolean,
) {
    suspend fun run() {
        repository.conversationDao.setPrivate(threadId, private)
    }
}
