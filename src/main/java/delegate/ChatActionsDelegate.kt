/*
 * Forwards chat-screen settings to ConversationRepository for the one thread it was created for.
 * Each write is launched fire-and-forget in appSession, so the caller gets no result and no error,
 * and nothing here orders calls made close together.
 */
package delegate

import android.content.Context
import com.message.app.domain.repository.ConversationRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Per-conversation settings from the chat screen; every call targets threadId (decompiled as
 * app.chat.ChatRepositories and its coroutines).
 */
class ChatActionsDelegate(
    val appSession: CoroutineScope,
    val appContext: Context,
    val conversationRepository: ConversationRepository,
    val threadId: Long,
) {
    // blocked is passed through unchanged as the thread's flag value.
    fun setBlockedState(blocked: Boolean) {
        appSession.launch { conversationRepository.block(threadId, blocked) }
    }

    fun setMutedState(muted: Boolean) {
        appSession.launch { conversationRepository.mute(threadId, muted) }
    }

    // themeId is written unchanged; null goes back to the default theme.
    fun setThemeId(themeId: String?) {
        appSession.launch { conversationRepository.setThemeId(threadId, themeId) }
    }

    /**
     * A null soundUri is passed to setCustomRingtone as it is.
     */
    fun setNotificationSoundUri(soundUri: String?) {
        appSession.launch { conversationRepository.setCustomRingtone(threadId, soundUri) }
    }

    // subId is passed through as the thread's SIM, with no range check.
    fun setSubId(subId: Int) {
        appSession.launch { conversationRepository.setSimSubscriptionId(threadId, subId) }
    }
}
