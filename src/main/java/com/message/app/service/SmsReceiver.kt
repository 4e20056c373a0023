package com.message.app.service

import android.app.role.RoleManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.provider.Telephony
import android.util.Log
import com.message.app.data.local.database.MessageDatabase
import dagger.hilt.android.AndroidEntryPoint
import com.message.app.data.local.dao.ConversationDao
import com.message.app.data.filter.SpamFilter
import com.message.app.data.repository.SmsRepositoryImpl
import app.update.IconResolver
import app.update.PhoneNumbers
import app.sms.ingest.KidModeGate
import app.sms.ingest.ReactionIngestor
import app.sms.ingest.SenderCheckResult
import app.sms.ingest.SmsClassifier
import app.sms.ingest.UnknownSenderGate
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.prefs.SettingsStore
import app.sms.MessageFilter
import app.sms.NotificationHelper
import app.sms.ShapeToken

/**
 * Handles incoming SMS messages when the app is the default SMS app.
 */
@AndroidEntryPoint(BroadcastReceiver::class)
class SmsReceiver : Hilt_SmsReceiver() {

    @Inject lateinit var smsRepository: SmsRepositoryImpl
    @Inject lateinit var database: MessageDatabase
    @Inject lateinit var conversationDao: ConversationDao
    @Inject lateinit var messageDao: MessageFilter
    @Inject lateinit var appPreferences: SettingsStore
    @Inject lateinit var subscriptionHelper: SmsClassifier
    @Inject lateinit var contactResolver: UnknownSenderGate
    @Inject lateinit var threadResolver: KidModeGate
    @Inject lateinit var notificationHelper: NotificationHelper
    @Inject lateinit var attachmentStore: ReactionIngestor
    @Inject lateinit var spamFilter: SpamFilter

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // Only SMS_DELIVER is handled. That broadcast reaches the default SMS app alone, which
        // must write the message to storage itself.
        if (intent.action != Telephony.Sms.Intents.SMS_DELIVER_ACTION) return

        // Double-check: only process if this app is the default SMS handler
        val roleManager = context.getSystemService(RoleManager::class.java)
        // Either check is enough: the role query or a match on the default package. A null
        // RoleManager falls through to the package check.
        val isDefault = roleManager?.isRoleHeld(RoleManager.ROLE_SMS) == true ||
                Telephony.Sms.getDefaultSmsPackage(context) == context.packageName

        if (!isDefault) {
            Log.w(TAG, "Not default SMS app, skipping write")
            return
        }

        val pendingResult = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Parsing runs inside the coroutine. A null or empty result posts nothing.
                val messages = Telephony.Sms.Intents.getMessagesFromIntent(intent)
                if (!messages.isNullOrEmpty()) {
                    val address = messages[0].displayOriginatingAddress
                    // A long SMS arrives as several parts in one intent. The bodies are joined in
                    // order, while sender and timestamp come from the first part. A null part body
                    // adds nothing.
                    val body = messages.joinToString("") { it.displayMessageBody.orEmpty() }
                    val timestamp = messages[0].timestampMillis
                    // Kid mode and the unknown-sender gate judge the conversation as it was before
                    // this message; a tapback is applied to its target before the insert.
                    val existing = conversationDao.getConversation(Telephony.Threads.getOrCreateThreadId(context, address))
                    val kidBlocked = threadResolver.isSenderBlocked(address, existing)
                    val quarantined = contactResolver.checkUnknownSender(address, body, existing) { false } == SenderCheckResult.QUARANTINED
                    // A message ingested as a reaction is stored already read.
                    val isRead = existing?.let { attachmentStore.ingestReaction(it.threadId, body) } == true
                    // The insert returns the thread id used for the per-thread lookup and the
                    // notification.
                    val threadId = smsRepository.insertIncoming(address, body, timestamp, isRead)
                    // The flags are written only when they differ from the stored row.
                    if (existing?.isKidBlocked != kidBlocked) conversationDao.setKidBlocked(threadId, kidBlocked)
                    // Becoming quarantined keeps the time; leaving clears the flag.
                    if (existing?.isQuarantined != quarantined) if (quarantined) conversationDao.markQuarantined(threadId, System.currentTimeMillis()) else conversationDao.setQuarantined(threadId, false)
                    // No contact name is passed, and the notification is posted as new rather than
                    // as an update to an existing one. A held-back message posts none.
                    if (messageDao.evaluateSender(address, PhoneNumbers.normalizeAddress(address), threadId, body, kidBlocked, quarantined) == ShapeToken.Allow)
                    storeIncomingSms(context, threadId, address, body, timestamp, null, false)
                }
            } finally {
                pendingResult.finish()
            }
        }
    }

    /**
     * Looks up the conversation's per-thread override and the notification icon
     * preference, then posts the notification.
     */
    private suspend fun storeIncomingSms(
        context: Context,
        threadId: Long,
        address: String,
        body: String,
        timestamp: Long?,
        contactName: String?,
        messageExists: Boolean
    ) {
        // Per-thread ringtone override.
        val ringtoneUri = conversationDao.getConversation(threadId)?.customRingtone
        // Takes the current icon preference once instead of collecting the flow.
        val iconKey = IconResolver.findByKey(appPreferences.notificationIconFlow.first())
        notificationHelper.postNotification(
            context = context,
            threadId = threadId,
            address = address,
            body = body,
            imageUri = ringtoneUri,
            iconRes = iconKey.iconRes,
            dateMs = timestamp,
            contactName = contactName,
            updateExisting = messageExists
        )
    }

    companion object {
        private const val TAG = "SmsReceiver"
    }
}
