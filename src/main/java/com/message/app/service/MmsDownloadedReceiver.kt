/*
 * Handles the broadcast that ends an MMS download. onReceive checks the action and the file extra,
 * and deletes the file when the result is a failure. Otherwise it calls goAsync and runs
 * DownloadedMmsHandler on an IO coroutine, passing the extras and the PendingResult. The companion
 * functions take the receiver and use its injected fields: persistFromFile turns the file into an
 * inbox row, findRowInProvider looks for a newer inbox row, and processDownloadedMms copies a row
 * into Room and may notify. The fields are set only after super.onReceive has run.
 */
package com.message.app.service

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.provider.Telephony
import android.util.Log
import app.mms.ConversationAddressQuery
import app.prefs.SettingsStore
import app.sms.ConversationUpdater
import app.sms.DownloadedMmsHandler
import app.sms.MessageFilter
import app.sms.MmsAckSender
import app.sms.NotificationHelper
import app.sms.ShapeToken
import app.sms.ingest.KidModeGate
import app.sms.ingest.ReactionIngestor
import app.sms.ingest.SenderCheckResult
import app.sms.ingest.UnknownSenderGate
import app.update.IconResolver
import app.update.PhoneNumbers
import com.google.android.mms.pdu_alt.PduParser
import com.google.android.mms.pdu_alt.PduPersister
import com.google.android.mms.pdu_alt.RetrieveConf
import com.message.app.data.local.dao.ConversationDao
import com.message.app.data.local.dao.MessageDao
import com.message.app.data.local.database.MessageDatabase
import com.message.app.data.provider.MmsPart
import com.message.app.data.provider.MmsProvider
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Receives the system MmsService's result for a download started by app/sms/MmsDownloadJob
 * (com.message.app.MMS_DOWNLOADED): the retrieved PDU is persisted, acknowledged to the MMSC and
 * stored in Room with a notification (app/sms/DownloadedMmsHandler).
 */
@AndroidEntryPoint(BroadcastReceiver::class)
class MmsDownloadedReceiver : Hilt_MmsDownloadedReceiver() {

    /**
     * Injected by Hilt during super.onReceive. They are lateinit, so reading any of them earlier
     * throws.
     */
    @Inject lateinit var database: MessageDatabase
    @Inject lateinit var messageDao: MessageDao
    @Inject lateinit var conversationDao: ConversationDao
    @Inject lateinit var mmsProvider: MmsProvider
    @Inject lateinit var mmsAckSender: MmsAckSender
    @Inject lateinit var notificationHelper: NotificationHelper
    @Inject lateinit var appPreferences: SettingsStore
    @Inject lateinit var reactionIngest: ReactionIngestor
    @Inject lateinit var kidModeGate: KidModeGate
    @Inject lateinit var unknownSenderGate: UnknownSenderGate
    @Inject lateinit var messageFilter: MessageFilter

    override fun onReceive(context: Context, intent: Intent) {
        // Must stay first, because the Hilt base class injects the fields here.
        super.onReceive(context, intent)
        // Any other action is ignored; the action name must match exactly.
        if (intent.action != "com.message.app.MMS_DOWNLOADED") return
        // Without the file path there is nothing to parse or delete, so the broadcast is dropped.
        val filePath = intent.getStringExtra("download_file") ?: return
        val contentLocation = intent.getStringExtra("content_location").orEmpty()
        // Any result other than RESULT_OK deletes the file and returns before goAsync, so no
        // PendingResult is left open.
        if (resultCode != Activity.RESULT_OK) {
            Log.e(TAG, "MMS download failed: resultCode=$resultCode, url=$contentLocation")
            File(filePath).delete()
            return
        }
        // Lets the work outlive onReceive. The system holds the broadcast until
        // pendingResult.finish() is called, so whoever receives it must call finish.
        val pendingResult = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            // Missing extras become subscription id -1, last known id 0 and a null transaction id.
            DownloadedMmsHandler(
                this@MmsDownloadedReceiver, context, filePath,
                intent.getIntExtra("subscription_id", -1),
                intent.getLongExtra("last_known_id", 0L),
                contentLocation,
                intent.getByteArrayExtra("transaction_id"),
                pendingResult
            ).run()
        }
    }

    /** The inbox row the retrieved PDU became, and the PDU's own transaction id. */
    class Persisted(val rowId: Long, val transactionId: ByteArray?)

    companion object {
        private const val TAG = "MmsDownloadedRcvr"

        /** Parses the downloaded M-Retrieve.conf and writes it to the MMS inbox; null if it can't. */
        fun persistFromFile(receiver: MmsDownloadedReceiver, context: Context, filePath: String, subId: Int): Persisted? {
            val file = File(filePath)
            return try {
                // Any other PDU type returns null, and the finally block still deletes the file.
                val pdu = PduParser(file.readBytes(), true).parse() as? RetrieveConf ?: return null
                val uri = PduPersister.getPduPersister(context)
                    .persist(pdu, Telephony.Mms.Inbox.CONTENT_URI, true, true, null, subId)
                // parseId takes the numeric last path segment of the new row's uri as rowId.
                Persisted(ContentUris.parseId(uri), pdu.transactionId)
            } catch (e: Exception) {
                Log.w(TAG, "Could not persist downloaded PDU", e)
                null
            } finally {
                // Runs on every path, so the file is read at most once. A second call finds no
                // file, readBytes throws, and the function returns null.
                file.delete()
            }
        }

        /** The newest inbox MMS above the last id known before the download (the system may have stored it). */
        fun findRowInProvider(receiver: MmsDownloadedReceiver, context: Context, lastKnownId: Long): Long? =
            context.contentResolver.query(
                Telephony.Mms.Inbox.CONTENT_URI, arrayOf(Telephony.Mms._ID), "${Telephony.Mms._ID} > ?",
                arrayOf(lastKnownId.toString()), "${Telephony.Mms._ID} DESC"
            )?.use { if (it.moveToFirst()) it.getLong(0) else null }

        /**
         * Copies the inbox row into Room (app/sms/ConversationUpdater) through the gates an SMS
         * passes (SmsReceiver), and notifies unless one holds it back.
         */
        fun processDownloadedMms(receiver: MmsDownloadedReceiver, context: Context, messageId: Long, subId: Int): Job =
            CoroutineScope(Dispatchers.IO).launch {
                // Provider dates are in seconds, so multiplying by 1000 gives milliseconds (5
                // becomes 5000). A missing row or a null cursor ends the job with nothing written.
                val (threadId, date) = context.contentResolver.query(
                    Telephony.Mms.CONTENT_URI, arrayOf(Telephony.Mms.THREAD_ID, Telephony.Mms.DATE),
                    "${Telephony.Mms._ID} = ?", arrayOf(messageId.toString()), null
                )?.use { if (it.moveToFirst()) it.getLong(0) to it.getLong(1) * 1000 else null } ?: return@launch
                val sender = receiver.mmsProvider.getMmsSender(messageId).orEmpty()
                val parts = receiver.mmsProvider.getMmsParts(messageId)
                // Only text parts make up the body, joined by newlines, so an MMS with only images
                // gets an empty body.
                val body = parts.filterIsInstance<MmsPart.Text>().joinToString("\n") { it.text }
                // The thread's members as the provider keeps them (a group thread lists them all).
                val addressQuery = ConversationAddressQuery(context)
                // The provider returns a space-separated id list, and tokens that aren't numbers
                // are dropped. For example, "3 7 x" yields [3, 7].
                val recipientIds = ConversationAddressQuery.getRecipientIds(addressQuery, threadId).orEmpty().split(" ").mapNotNull { it.toLongOrNull() }
                // Addresses follow the recipient order and skip any id that has no address.
                val addresses = ConversationAddressQuery.loadAddressesByIds(addressQuery, recipientIds.toSet()).let { byId -> recipientIds.mapNotNull { byId[it] } }
                // Kid mode and the unknown-sender gate judge the conversation as it was before
                // this message.
                val existing = receiver.conversationDao.getConversation(threadId)
                val kidBlocked = receiver.kidModeGate.isSenderBlocked(sender, existing)
                // Only a QUARANTINED result marks the message; any other result counts as not
                // quarantined.
                val quarantined = receiver.unknownSenderGate.checkUnknownSender(sender, body, existing) { false } == SenderCheckResult.QUARANTINED
                ConversationUpdater(receiver, threadId, body, date, quarantined, kidBlocked, addresses, sender, messageId, subId, body).run()
                // A held-back message posts none.
                if (receiver.messageFilter.evaluateSender(sender, PhoneNumbers.normalizeAddress(sender), threadId, body, kidBlocked, quarantined) == ShapeToken.Allow)
                // The conversation is read again after ConversationUpdater, so this sees the
                // updated row. The icon preference is read once with first().
                receiver.notificationHelper.postNotification(
                    context = context,
                    threadId = threadId,
                    address = sender,
                    body = body,
                    imageUri = receiver.conversationDao.getConversation(threadId)?.customRingtone,
                    iconRes = IconResolver.findByKey(receiver.appPreferences.notificationIconFlow.first()).iconRes,
                    dateMs = date,
                    contactName = null,
                    updateExisting = false
                )
            }

        /**
         * Only logs; it changes no state.
         */
        fun finishDownload(receiver: MmsDownloadedReceiver, context: Context, contentLocation: String) {
            Log.i(TAG, "MMS download complete: $contentLocation")
        }
    }
}
