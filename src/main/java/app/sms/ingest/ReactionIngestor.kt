/*
 * Applies a reaction message to the message it targets. The reaction text is parsed, a matching
 * message is found in the thread, and that message's comma-separated emoji list is updated and
 * saved.
 */
package app.sms.ingest

import android.util.Log
import com.message.app.data.local.dao.MessageDao
import app.update.ReactionEvent
import app.update.ReactionParser
import com.message.app.data.local.entity.MessageEntity
import javax.inject.Inject

class ReactionIngestor @Inject constructor(
    private val database: MessageDao,
) {
    companion object {
        private const val SEARCH_WINDOW = 200
    }

    private suspend fun findMessageForReaction(
        threadId: Long,
        reaction: ReactionEvent,
    ): MessageEntity? {
        val candidates = database.findRecentMessagesInThread(threadId, SEARCH_WINDOW)
        // An exact body match anywhere in the window wins over a prefix match. Prefix matching is
        // only tried when the reaction allows fuzzy targeting.
        val exact = candidates.firstOrNull { it.body == reaction.targetBody }
        if (exact != null) return exact
        if (reaction.allowFuzzy) {
            return candidates.firstOrNull { it.body.startsWith(reaction.targetBody) }
        }
        return null
    }

    suspend fun ingestReaction(
        threadId: Long,
        reactionBody: String,
    ): Boolean {
        // A parse exception is logged. Like a null parse result, it makes the call return false
        // without writing anything.
        val reaction =
            try {
                ReactionParser.parse(reactionBody)
            } catch (e: Exception) {
                Log.w("ReactionIngest", "reaction parse failed", e)
                null
            } ?: return false
        val targetMessage = findMessageForReaction(threadId, reaction) ?: return false
        // Blank entries are dropped, so an empty or null column starts an empty list.
        val currentEmojis = targetMessage.reactions?.split(",")?.filter { it.isNotBlank() }?.toMutableList() ?: mutableListOf()
        if (reaction.isRemoval) {
            currentEmojis.remove(reaction.emoji)
        } else {
            currentEmojis.add(reaction.emoji)
        }
        // Removing the only emoji joins to an empty string, which is stored as null.
        database.setReactions(targetMessage.id, currentEmojis.joinToString(",").ifEmpty { null })
        return true
    }
}
