/*
 * Sends the outgoing messages of one thread: text after a countdown, images, GIFs, voice memos,
 * reactions, retries of failed rows, and scheduled sends. Each public entry point reads the
 * current conversation, returns quietly if there is none, then launches on the shared scope.
 * Attachments are built on the IO dispatcher and passed to the repository's sendSms or sendMms,
 * and failures reach the UI through errorCallback. Some failures are stored as failed rows whose
 * contentType prefix ("uris:", "gif:", "audio:") lets retryMessage rebuild the same send, after
 * which deleteSuperseded removes the old row. The countdown flow and pendingSendJob are the state
 * shared with the caller.
 */
package app.chat

import android.content.Context
import android.net.Uri
import android.provider.Telephony
import android.util.Log
import android.webkit.MimeTypeMap
import com.message.app.domain.repository.MessageRepository
import com.message.app.domain.repository.SmsRepository
import app.messages.Conversation
import com.message.app.domain.model.DeliveryStatus as DeliveryState
import app.messages.Message
import com.message.app.domain.model.MessageType as MessageStatus
import app.messages.OutgoingAttachment
import com.message.app.data.provider.MmsPart
import com.message.app.data.provider.MmsProvider as MmsPartReader
import app.prefs.SettingsStore as AppPreferences
import app.sms.MessageUris
import app.update.ImageFetcher
import app.update.SmsSendException as SendException
import app.update.fetch
import com.message.app.R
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
import java.io.File

/**
 * The chat's sending (ChatViewModel's sendDelegate): text after the undo delay, images, GIF, voice
 * memo, reactions, retry and schedule, to the current conversation's recipients on its SIM.
 */
internal class MessageSender(
    val scope: CoroutineScope,
    private val appContext: Context,
    internal val smsRepository: SmsRepository,
    private val messageRepository: MessageRepository,
    private val mmsProvider: MmsPartReader,
    private val scheduledSendScheduler: ScheduledSendScheduler,
    private val appPreferences: AppPreferences,
    val threadId: Long,
    private val currentConversation: () -> Conversation?,
    private val errorCallback: (String) -> Unit,
) {
    /**
     * Holds the job of the delayed text send while its countdown runs; cancelling it in that
     * window stops the send. It is set back to null just before the text goes out, so a later
     * cancel through this field no longer reaches a send in flight.
     */
    var pendingSendJob: Job? = null
    /**
     * Shared by both GIF paths, which fetch the GIF's bytes by URL.
     */
    private val fileLoader = ImageFetcher()

    /**
     * Seconds left before a delayed send goes out; null when nothing is waiting.
     */
    val _sendingCountdown = MutableStateFlow<Int?>(null)
    /**
     * Read-only view of the countdown; it steps down once per second during a delayed send and
     * returns to null when the text is handed to sendText.
     */
    val sendingCountdown: StateFlow<Int?> = _sendingCountdown.asStateFlow()

    private val pendingState = MutableStateFlow<Message?>(null)
    val pendingStateFlow: StateFlow<Message?> = pendingState.asStateFlow()

    init {
        // The sweep starts at construction on the same scope, so it runs alongside any send
        // started right after.
        scope.launch { sweepPending() }
    }

    /**
     * Fits the images and body into one MMS budget, read on the IO dispatcher by both callers. For
     * example, a 100-byte body with 2 images gives (996000 − 100 − 2·256) / 2 = 497694 bytes per
     * image. A larger image is compressed toward min(497694, 300000) = 300000, and a smaller one
     * is kept as-is.
     */
    private fun buildAttachments(
        body: String,
        imageUris: List<Uri>,
    ): List<OutgoingAttachment> {
        val bodyBytes = body.toByteArray(Charsets.UTF_8).size
        // The per-part overhead is charged once per image before the rest is split evenly;
        // coerceAtLeast keeps a body that already exceeds the budget from giving a negative share.
        val totalImageBytes = (MAX_MMS_TOTAL_BYTES - bodyBytes - imageUris.size * MMS_OVERHEAD_PER_PART).coerceAtLeast(0)
        val targetImageBytes = if (imageUris.isEmpty()) 0 else (totalImageBytes / imageUris.size)
        return imageUris.map { uri ->
            val fileSize =
                appContext.contentResolver.openAssetFileDescriptor(uri, "r")?.use { it.length } ?: -1L
            // An unknown length (no descriptor) yields −1, so only a known size above the
            // single-image limit is rejected here.
            if (fileSize > MAX_MMS_SINGLE_IMAGE_BYTES
            ) {
                throw SendException(appContext.getString(R.string.error_image_too_large))
            }
            // Falls back to JPEG when the resolver reports no type; this label only survives for
            // images small enough to skip compression.
            val mime = appContext.contentResolver.getType(uri) ?: "image/jpeg"
            val raw = appContext.contentResolver.openInputStream(uri)?.use { it.readBytes() }
                ?: throw SendException(appContext.getString(R.string.error_cannot_read_image))
            val compressed =
                if (raw.size > targetImageBytes) {
                    // The target is capped at the default and floored at 1, so a zero share still
                    // gives the compressor a positive target.
                    mmsProvider.compressImage(
                        java.io.ByteArrayInputStream(raw),
                        (targetImageBytes.coerceAtMost(MMS_DEFAULT_TARGET_BYTES)).coerceAtLeast(
                            1,
                        ),
                    )
                } else {
                    raw
                }
            // An empty result from the compressor counts as a failed compression rather than an
            // empty attachment.
            if (compressed.isEmpty()) {
                throw SendException(appContext.getString(R.string.error_failed_compress))
            }
            // Uses the same size test as the compression, so every compressed image is labelled
            // JPEG, whatever its source type.
            val mimeType = if (raw.size > targetImageBytes) MIME_JPEG else mime
            OutgoingAttachment(mimeType, compressed)
        }.also { list ->
            val total = list.sumOf { it.bytes.size.toLong() }
            val maxAllowed =
                (MAX_MMS_TOTAL_BYTES - bodyBytes - list.size * MMS_OVERHEAD_PER_PART).coerceAtLeast(
                    0,
                )
            // Rechecks the real total after compression, since the compressor is given a target
            // rather than a hard limit; one image gives the single-image message and several give
            // the many-images one.
            if (total > maxAllowed) {
                val resId =
                    if (imageUris.size == 1) {
                        R.string.error_image_too_large
                    } else {
                        R.string.error_message_too_large_many
                    }
                throw SendException(appContext.getString(resId))
            }
        }
    }

    /**
     * A SendException carries its own user-facing text; any other error is mapped to a generic
     * network or unknown string (UnknownHost and SocketTimeout are IOExceptions themselves).
     */
    private fun reportError(e: Exception) {
        val message =
            (e as? SendException)?.message
                ?: appContext.getString(
                    when (e) {
                        is java.net.UnknownHostException, is java.net.SocketTimeoutException,
                        is java.io.IOException -> R.string.error_network
                        else -> R.string.error_unknown
                    },
                )
        errorCallback(message)
    }

    /**
     * Stores a failed outgoing row under a negative id made from the current time, so
     * deleteSuperseded later skips the system provider for it. The contentType carries the prefix
     * that sendMessage(Message) dispatches on. An insert failure is only logged, leaving the error
     * already reported to stand.
     */
    private suspend fun persistFailedRow(
        contentType: String,
        body: String,
        recipients: List<String>,
        subscriptionId: Int,
        quotedId: Long?,
    ) {
        try {
            val inserted =
                Message(
                    id = -System.currentTimeMillis(),
                    threadId = threadId,
                    address = recipients.joinToString(","),
                    body = body,
                    timestamp = System.currentTimeMillis(),
                    type = MessageStatus.SENT,
                    status = DeliveryState.FAILED,
                    isRead = true,
                    isMms = true,
                    subscriptionId = subscriptionId,
                    contentType = contentType,
                    quotedMessageId = quotedId,
                )
            messageRepository.insertMessage(inserted)
        } catch (e: Exception) {
            Log.e("ChatVM", "Could not persist failed outgoing row", e)
        }
    }

    /**
     * Rebuilds a send from a stored message, checking "gif:", "uris:" and "audio:" in that order,
     * then plain SMS, then an MMS rebuilt from the message's stored parts. A subscription id of −1
     * falls back to the conversation's SIM, and to −1 when there is no conversation. Each branch
     * ends in deleteSuperseded with the new id. Exceptions are left for the caller.
     */
    private suspend fun sendMessage(message: Message) {
        val conversation = currentConversation()
        val effectiveSubId = if (message.subscriptionId == -1) {
            conversation?.simSubscriptionId ?: -1
        } else {
            message.subscriptionId
        }
        val gifUri = message.contentType?.takeIf { it.startsWith("gif:") }?.removePrefix("gif:")
        if (gifUri != null) {
            val recipients = resolveRecipients(message, conversation)
            val newId = sendGifMessage(gifUri, message.body, recipients, effectiveSubId, message.quotedMessageId)
            deleteSuperseded(message, newId)
            return
        }
        val uriString = message.contentType?.takeIf { it.startsWith("uris:") }?.removePrefix("uris:")
        if (uriString != null) {
            val fromField = message.address.split(",").map { it.trim() }.filter { it.isNotBlank() }
            val recipients = if (fromField.isNotEmpty()) fromField else (conversation?.let { recipientsOf(it) } ?: emptyList())
            if (recipients.isEmpty()) {
                throw SendException(appContext.getString(R.string.error_unknown))
            }
            // The URIs are newline-separated, matching the "uris:" row that sendMmsWithUris stores
            // on failure.
            val uris =
                uriString.split("\n")
                    .filter { it.isNotBlank() }
                    .map { Uri.parse(it) }
            if (uris.isEmpty()) {
                throw SendException(appContext.getString(R.string.error_no_images))
            }
            val attachments =
                withContext(Dispatchers.IO) {
                    buildAttachments(message.body, uris)
                }
            val newId = smsRepository.sendMms(recipients, message.body, attachments, effectiveSubId, message.quotedMessageId)
            deleteSuperseded(message, newId)
            return
        }
        val audioPath =
            message.contentType?.takeIf { it.startsWith("audio:") }?.removePrefix("audio:")
        if (audioPath != null) {
            val recipients = resolveRecipients(message, conversation)
            // The payload is amplitudes CSV (the MMS carries no waveform), a newline, then the file path.
            val newlineIndex = audioPath.indexOf('\n')
            // For "3,7,2\nrec.m4a" the path is "rec.m4a"; with no newline, or one at index 0, the
            // path is empty and reading the file throws up to the caller.
            val actualAudioPath = if (newlineIndex > 0) audioPath.substring(newlineIndex + 1) else ""
            val file = File(actualAudioPath)
            val item = withContext(Dispatchers.IO) {
                OutgoingAttachment(
                    mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension) ?: "audio/3gpp",
                    bytes = file.readBytes(),
                )
            }
            val newId = smsRepository.sendMms(recipients, message.body, listOf(item), effectiveSubId, message.quotedMessageId)
            deleteSuperseded(message, newId)
            // The recording is deleted only after the send and the superseding have succeeded.
            withContext(Dispatchers.IO) { file.delete() }
            return
        }
        if (!message.isMms) {
            // An SMS goes to the stored address, or to the conversation's first recipient when
            // that is blank.
            val sendAddress = message.address.ifBlank { conversation?.let { recipientsOf(it).firstOrNull() } ?: "" }
            if (sendAddress.isBlank()) { throw SendException(appContext.getString(R.string.error_unknown)) }
            val newId = smsRepository.sendSms(sendAddress, message.body, effectiveSubId, message.quotedMessageId)
            deleteSuperseded(message, newId)
            return
        }
        // Text parts are dropped because the body already carries the text; every other part's
        // bytes are read by part id. A null or empty read aborts the retry with the no-images
        // error.
        val recipients = resolveRecipients(message, conversation)
        val outgoing =
            mmsProvider.getMmsParts(message.id).filterNot { it is MmsPart.Text }.map { part ->
                val mime =
                    when (part) {
                        is MmsPart.Image -> part.mimeType
                        is MmsPart.File -> part.mimeType
                        is MmsPart.Video -> part.mimeType
                        is MmsPart.Audio -> part.mimeType
                        is MmsPart.Text -> error("filtered above")
                    }
                val id =
                    when (part) {
                        is MmsPart.Image -> part.id
                        is MmsPart.File -> part.id
                        is MmsPart.Video -> part.id
                        is MmsPart.Audio -> part.id
                        is MmsPart.Text -> error("filtered above")
                    }
                val data = withContext(Dispatchers.IO) { mmsProvider.readPartImage(id) }
                if (data == null || data.isEmpty()) {
                    throw SendException(appContext.getString(R.string.error_no_images))
                }
                OutgoingAttachment(mime, data)
            }
        val newId = smsRepository.sendMms(recipients, message.body, outgoing, effectiveSubId, message.quotedMessageId)
        deleteSuperseded(message, newId)
    }

    /**
     * Splits the address on commas, so "a, b," gives [a, b], and falls back to the conversation's
     * recipient ids. An empty result throws the unknown-error SendException.
     */
    @Throws(SendException::class)
    private fun resolveRecipients(
        message: Message,
        conversation: Conversation?,
    ): List<String> {
        val fromField = message.address.split(",").map { it.trim() }.filter { it.isNotBlank() }
        val recipients = if (fromField.isNotEmpty()) fromField else (conversation?.let { recipientsOf(it) } ?: emptyList())
        if (recipients.isEmpty()) {
            throw SendException(appContext.getString(R.string.error_unknown))
        }
        return recipients
    }

    private fun recipientsOf(conversation: Conversation): List<String> =
        conversation.recipientIds.map { it.toString() }

    /**
     * Returns the id from sendMms so the GIF retry path can supersede the old row.
     */
    private suspend fun sendGifMessage(
        gifUrl: String,
        body: String,
        recipients: List<String>,
        subId: Int,
        quotedId: Long?,
    ): Long {
        val gif = withContext(Dispatchers.IO) { fileLoader.fetch(gifUrl) }
        return smsRepository.sendMms(recipients, body, listOf(OutgoingAttachment(gif.mimeType, gif.bytes)), subId, quotedId)
    }

    /**
     * Returns without reporting anything when there is no conversation, no recipient or no URI. A
     * failure is reported, then stored as a "uris:" row so that retry rebuilds the attachments
     * from the same URIs.
     */
    fun sendMmsWithUris(
        body: String,
        imageUris: List<Uri>,
        quotedId: Long?,
    ) {
        val conversation = currentConversation() ?: return
        val recipients = recipientsOf(conversation)
        if (recipients.isEmpty() || imageUris.isEmpty()) return
        scope.launch {
            try {
                val attachments = withContext(Dispatchers.IO) { buildAttachments(body, imageUris) }
                smsRepository.sendMms(recipients, body, attachments, conversation.simSubscriptionId, quotedId)
            } catch (e: Exception) {
                reportError(e)
                persistFailedRow(
                    "uris:" + imageUris.joinToString("\n"),
                    body,
                    recipients,
                    conversation.simSubscriptionId,
                    quotedId,
                )
            }
        }
    }

    /**
     * Text, after the undo delay (cancelPendingSend stops it): one SMS, or one group MMS to more
     * than one recipient.
     */
    fun sendMessage(body: String, replyToId: Long?) {
        // Returns without reporting anything when there is no conversation or no recipient.
        val conversation = currentConversation() ?: return
        val recipients = recipientsOf(conversation)
        // A blank body is dropped here before any countdown starts.
        if (recipients.isEmpty() || body.isBlank()) return
        pendingSendJob = scope.launch {
            // The undo window: the send waits the configured seconds and can be cancelled meanwhile.
            val delaySeconds = appPreferences.sendDelaySeconds.first()
            // A delay of 3 shows 3, 2, 1 and waits about three seconds; a delay of 0 or less skips
            // the loop and sends at once.
            for (left in delaySeconds downTo 1) {
                _sendingCountdown.value = left
                delay(1000L)
            }
            _sendingCountdown.value = null
            pendingSendJob = null
            sendText(recipients, body, conversation.simSubscriptionId, replyToId)
        }
    }

    /** A reaction's summary to the conversation's recipients. */
    suspend fun sendReaction(toRecipients: List<String>, body: String, conversation: Conversation) {
        // A reaction goes out at once with no quote, under the same failure handling as text.
        sendText(toRecipients, body, conversation.simSubscriptionId, null)
    }

    /** More than one recipient gets one group MMS, otherwise a single SMS; a reply keeps its quote. */
    private suspend fun sendText(recipients: List<String>, body: String, subId: Int, replyToId: Long?) {
        try {
            // Several recipients get one MMS with no attachments so the message reaches them as a
            // group.
            if (recipients.size > 1) {
                smsRepository.sendMms(recipients, body, emptyList(), subId, replyToId)
            } else {
                smsRepository.sendSms(recipients.first(), body, subId, replyToId)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("ChatVM", "Send failed", e)
            reportError(e)
        }
    }

    fun sendMms(body: String, imageBytes: ByteArray, replyToId: Long?) {
        // The bytes are always labelled JPEG and are sent without going through the MMS size
        // budget.
        sendAttachments(body, replyToId, { listOf(OutgoingAttachment("image/jpeg", imageBytes)) })
    }

    fun sendVoiceMemo(body: String, audioFile: File, mimeType: String, replyToId: Long?) {
        // The recording is deleted only after the send succeeds, so a failed send keeps the file.
        sendAttachments(body, replyToId, { listOf(OutgoingAttachment(mimeType, audioFile.readBytes())) }) {
            withContext(Dispatchers.IO) { audioFile.delete() }
        }
    }

    /**
     * One MMS with [load]'s attachments to the conversation, on its SIM; [after] runs once it went
     * out, [failed] (by default the error's report) when it did not.
     */
    private fun sendAttachments(
        body: String,
        quotedId: Long?,
        load: suspend () -> List<OutgoingAttachment>,
        failed: suspend (e: Exception, recipients: List<String>, subId: Int) -> Unit = { e, _, _ -> reportError(e) },
        after: suspend () -> Unit = {},
    ) {
        // Returns without a report when there is no conversation or no recipient.
        val conversation = currentConversation() ?: return
        val recipients = recipientsOf(conversation)
        if (recipients.isEmpty()) return
        scope.launch {
            try {
                // load runs on the IO dispatcher, so file reads and network fetches inside it stay
                // off the caller's thread.
                val attachments = withContext(Dispatchers.IO) { load() }
                smsRepository.sendMms(recipients, body, attachments, conversation.simSubscriptionId, quotedId)
                after()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.e("ChatVM", "MMS send failed", e)
                failed(e, recipients, conversation.simSubscriptionId)
            }
        }
    }

    fun sendGifMms(gifUrl: String, text: String, replyToId: Long?) {
        sendAttachments(text, replyToId, {
            // The fetch runs inside load, so it is on the IO dispatcher as well.
            val gif = fileLoader.fetch(gifUrl)
            listOf(OutgoingAttachment(gif.mimeType, gif.bytes))
        }, failed = { _, recipients, subId ->
            // Stored as a failed row ("gif:" + url) that Retry sends again.
            persistFailedRow("gif:$gifUrl", text, recipients, subId, replyToId)
            errorCallback(appContext.getString(R.string.error_gif_send))
        })
    }

    /** Re-sends a failed message with its attachments and quote; the new row supersedes it. */
    fun retryMessage(message: Message) {
        // Every failure other than cancellation is logged with the message id and reported; no new
        // failed row is stored.
        scope.launch {
            try {
                sendMessage(message)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.e("ChatVM", "Retry failed for message ${message.id}", e)
                reportError(e)
            }
        }
    }

    /**
     * The scheduler receives the conversation's recipient ids with no empty check, and the id it
     * returns goes to onScheduled.
     */
    fun scheduleMessage(body: String, scheduledAt: Long, onScheduled: (Long) -> Unit) {
        val conversation = currentConversation() ?: return
        scope.launch {
            val id = scheduledSendScheduler.insertScheduledMessage(
                ArrayList(recipientsOf(conversation)), body, scheduledAt, threadId
            )
            onScheduled(id)
        }
    }

    /** Sweeps stale PENDING messages when the chat is opened (app/chat/SweepPendingCoroutine). */
    private suspend fun sweepPending() = sweepPendingCoroutine(this)

    /**
     * Quotes are re-pointed only when the new id is positive and different from the old one. Then
     * the failure notification is cancelled and the old row is removed from Room. Each repository
     * step is caught on its own, so a failure there does not stop the following steps.
     */
    private suspend fun deleteSuperseded(message: Message, newId: Long) {
        if (newId > 0L && newId != message.id) {
            try {
                messageRepository.repointQuotes(message.id, newId)
            } catch (e: Exception) {
                Log.w("ChatVM", "Could not re-point quotes from ${message.id} to $newId", e)
            }
        }
        MessageUris.cancelFailureNotification(
            appContext,
            message.id,
        )
        try {
            messageRepository.permanentlyDelete(message.id)
        } catch (e: Exception) {
            Log.w("ChatVM", "Could not delete superseded message ${message.id} from Room", e)
        }
        // Negative ids belong to local failed rows from persistFailedRow and have no system
        // provider entry to delete.
        if (message.id <= 0) return
        try {
            val contentUri =
                if (message.isMms) Telephony.Mms.CONTENT_URI else Telephony.Sms.CONTENT_URI
            withContext(Dispatchers.IO) {
                // SMS and MMS rows live under different provider URIs, so the table is chosen by
                // the message's isMms flag.
                val where = if (message.isMms) "${Telephony.Mms._ID} = ?" else "${Telephony.Sms._ID} = ?"
                appContext.contentResolver.delete(contentUri, where, arrayOf(message.id.toString()))
            }
        } catch (e: Exception) {
            Log.w("ChatVM", "Could not delete superseded message ${message.id} from provider", e)
        }
    }

    companion object {
        /**
         * Besides the total budget for one MMS body plus parts, the bytes charged per part, the
         * largest accepted source image and the upper bound on the compression target, it holds
         * the MIME type given to compressed images.
         */
        private const val MAX_MMS_TOTAL_BYTES = 996_000
        private const val MMS_OVERHEAD_PER_PART = 256
        private const val MAX_MMS_SINGLE_IMAGE_BYTES = 10_000_000L
        private const val MMS_DEFAULT_TARGET_BYTES = 300_000
        private const val MIME_JPEG = "image/jpeg"
    }
}
