/*
 * Saves a thread's archive flag, and cancels that thread's notification only when archiving.
 */
package app.conversation

private suspend fun ConversationRepository.archiveOrDelete(threadId:Long,archived:Boolean){
    conversationDao.updateArchiveStatus(threadId,archived)
    if(archived)cancelNotification(threadId)
}
