/*
 * Bundles the session, context, conversation repository and conversation id that the
 * conversation-update coroutines read.
 */
package app.chat

import android.content.Context
import app.viewmodel.AppSession
import d3.ConversationRepository

class ChatRepositories(
    val appSession: AppSession,
    val appContext: Context,
    val conversationRepository: ConversationRepository,
    val conversationId: Long,
)
