package delegate

import android.content.Context
import android.net.Uri
import android.util.Log
import app.messages.Conversation
import app.messages.Message
import app.prefs.SettingsStore as AppPreferences
import app.update.ImageFetcher
import com.message.app.R
import com.message.app.data.provider.MmsPart
import com.message.app.data.provider.MmsProvider
import com.message.app.domain.repository.MessageRepository
import com.message.app.domain.repository.SmsRepository
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import scheduling.ScheduledSendScheduler

/**
 * Sending from the chat screen (decompiled as app.chat.MessageSender with its Send*Coroutine
 * files). Every send goes to the recipients of the current conversation on its SIM.
 */
class ChatSendDelegate(
    val scope: CoroutineScope,
    private val appContext: Context,
    private val smsRepository: SmsRepository,
    private val messageRepository: MessageRepository,
    private val mmsProvider: MmsProvider,
    private val scheduledSendScheduler: ScheduledSendScheduler,
    private val appPreferences: AppPreferences,
    val threadId: Long,
    private val currentConversation: () -> Conversation?,
    private val errorHandler: (String) -> Unit,
) {
    var pendingSendJob: Job? = null
    /**
     * Seconds left before a delayed send goes out; null when nothing is waiting.
     */
    val _sendingCountdown = MutableStateFlow<Int?>(null)
    val sendingCountdown: StateFlow<Int?> = _sendingCountdown.asStateFlow()

    private fun recipientsOf(conversation: Conversation): List<String> =
        conversation.recipientIds.map { it.toString() }

    fun sendMessage(body: String, replyToId: Long?) {
        // Returns without reporting anything when there is no conversation or no recipient.
        val conversation = currentConversation() ?: return
        val recipients = recipientsOf(conversation)
        if (recipients.isEmpty() || body.isBlank()) return
        pendingSendJob = scope.launch {
            // The undo window: the send waits the configured seconds and can be cancelled meanwhile.
            val delaySeconds = appPreferences.sendDelaySeconds.first()
            for (left in delaySeconds downTo 1) {
                _sendingCountdown.value = left
                delay(1000L)
            }
            _sendingCountdown.value = null
            pendingSendJob = null
            sendText(recipients, body, conversation.simSubscriptionId, replyToId)
        }
    }

    private suspend fun sendText(recipients: List<String>, body: String, subId: Int, replyToId: Long? = null) {
        try {
            // More than one recipient goes out as one group MMS. Otherwise a single SMS.
            val id = if (recipients.size > 1) {
                smsRepository.sendMms(recipients, body, null, subscriptionId = subId)
            } else {
                smsRepository.sendSms(recipients.first(), body, subId)
            }
            // A reply keeps the message it quotes.
            if (replyToId != null) messageRepository.setQuotedMessage(id, replyToId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("ChatVM", "Send failed", e)
            reportError(e)
        }
    }

    private fun reportError(e: Exception) {
        val message = appContext.getString(
            when (e) {
                is java.io.IOException -> R.string.error_network
                else -> R.string.error_unknown
            }
        )
        errorHandler(message)
    }

    private fun sendAttachment(body: String, mimeType: String, load: suspend () -> ByteArray?, after: suspend () -> Unit = {}) {
        val conversation = currentConversation() ?: return
        val recipients = recipientsOf(conversation)
        if (recipients.isEmpty()) return
        scope.launch {
            try {
                val bytes = withContext(Dispatchers.IO) { load() }
                if (bytes == null) {
                    errorHandler(appContext.getString(R.string.error_cannot_read_image))
                    return@launch
                }
                smsRepository.sendMms(recipients, body, bytes, mimeType, conversation.simSubscriptionId)
                after()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.e("ChatVM", "MMS send failed", e)
                reportError(e)
            }
        }
    }

    fun sendMms(body: String, imageBytes: ByteArray, replyToId: Long?) {
        sendAttachment(body, "image/jpeg", { imageBytes })
    }

    fun sendMmsWithUris(body: String, imageUris: List<Uri>, replyToId: Long?) {
        imageUris.forEachIndexed { index, uri ->
            // The text goes with the first image only.
            val text = if (index == 0) body else ""
            val mime = appContext.contentResolver.getType(uri) ?: "image/jpeg"
            sendAttachment(text, if (mime.startsWith("image/")) "image/jpeg" else mime, {
                appContext.contentResolver.openInputStream(uri)?.use { input ->
                    if (mime.startsWith("image/")) mmsProvider.compressImage(input) else input.readBytes()
                }
            })
        }
    }

    fun sendVoiceMemo(body: String, audioFile: File, mimeType: String, replyToId: Long?) {
        // The recording is deleted only after the send succeeds.
        sendAttachment(body, mimeType, { audioFile.readBytes() }, { withContext(Dispatchers.IO) { audioFile.delete() } })
    }

    fun sendGifMms(gifUrl: String, text: String, replyToId: Long?) {
        val conversation = currentConversation() ?: return
        val recipients = recipientsOf(conversation)
        if (recipients.isEmpty()) return
        scope.launch {
            try {
                val gif = withContext(Dispatchers.IO) { ImageFetcher().downloadImage(gifUrl) }
                smsRepository.sendMms(recipients, text, gif.bytes, gif.mimeType, conversation.simSubscriptionId)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.e("ChatVM", "GIF send failed", e)
                errorHandler(appContext.getString(R.string.error_gif_send))
            }
        }
    }

    suspend fun sendReaction(toRecipients: List<String>, body: String, conversation: Conversation) {
        sendText(toRecipients, body, conversation.simSubscriptionId)
    }

    /**
     * Re-sends a failed message on its own SIM (the conversation's when it has none), then drops
     * the failed row.
     */
    fun retryMessage(message: Message) {
        val conversation = currentConversation()
        val subId = if (message.subscriptionId == -1) conversation?.simSubscriptionId ?: -1 else message.subscriptionId
        // Addresses saved on the row win over the conversation's recipients.
        val fromField = message.address.split(",").map { it.trim() }.filter { it.isNotBlank() }
        val recipients = fromField.ifEmpty { conversation?.let { recipientsOf(it) }.orEmpty() }
        if (recipients.isEmpty()) return
        scope.launch {
            try {
                if (!message.isMms) {
                    smsRepository.sendSms(recipients.first(), message.body, subId)
                } else {
                    val image = mmsProvider.getMmsParts(message.id).filterIsInstance<MmsPart.Image>().firstOrNull()
                    val bytes = image?.let { withContext(Dispatchers.IO) { mmsProvider.readPartImage(it.id) } }
                    smsRepository.sendMms(recipients, message.body, bytes, image?.mimeType ?: "image/jpeg", subId)
                }
                messageRepository.permanentlyDelete(message.id)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.e("ChatVM", "Retry failed for message ${message.id}", e)
                reportError(e)
            }
        }
    }

    fun scheduleMessage(body: String, scheduledAt: Long, onScheduled: (Long) -> Unit) {
        val conversation = currentConversation() ?: return
        scope.launch {
            // The thread id comes from the sender, not from the arguments.
            val id = scheduledSendScheduler.insertScheduledMessage(
                ArrayList(recipientsOf(conversation)), body, scheduledAt, threadId
            )
            // Runs only if scheduling returns; an exception from the scheduler skips it.
            onScheduled(id)
        }
    }
}
