/*
 * Sends an emoji reaction over SMS using the conversation's SIM subscription. It goes as a group
 * message when there are several targets and as a single SMS otherwise. Failures other than
 * cancellation are logged and reported but not stored.
 */
package app.chat

import android.util.Log
import app.messages.Conversation
import app.sending.StringResources
import java.util.concurrent.CancellationException
import w3.l_2

/**
 * Coroutine: sends a reaction emoji.
 */
internal class SendReactionCoroutine(
    private val targetIds: List<String>,
    private val viewModel: MessageSender,
    private val emoji: String,
    private val conversation: Conversation,
) {
    suspend operator fun invoke() {
        try {
            val repo = viewModel.smsRepository
            // An empty targetIds list also takes the single-target branch.
            if (targetIds.size > 1) {
                StringResources.sendGroupMessage(repo, targetIds, emoji, null, null, conversation.simSubscriptionId, null, true)
            } else {
                val targetId = l_2.Q(targetIds) as String
                StringResources.sendSms(repo, targetId, emoji, conversation.simSubscriptionId, null, true)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("ChatVM", "Reaction send failed", e)
            viewModel.reportError(e)
        }
    }
}
