/*
 * Passes a thread id and send timestamp to the DAO's post-send conversation update.
 */
package app.conversation

private suspend fun ConversationRepository.updateLongPair(threadId:Long,timestamp:Long){
    conversationDao.updateConversationAfterSend(threadId,timestamp)
}
