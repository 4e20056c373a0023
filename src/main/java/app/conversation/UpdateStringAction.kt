/*
 * Saves a new contact name for a thread; the DAO call takes the thread id first.
 */
package app.conversation

private suspend fun ConversationRepository.updateString(newName: String,threadId: Long){
    val dao=conversationDao
    dao.updateContactName(threadId,newName)
}
