/*
 * Imports SMS and MMS rows from the system Telephony provider into the app's Room tables and
 * reports progress as a StateFlow. sync() takes a mutex, resets the counters and runs
 * syncFromSystem, which builds an optional set of threads with outgoing messages, reads SMS rows
 * newer than a stored time, groups them by thread, then creates or updates each conversation and
 * merges the messages. syncMms then does the same for MMS rows above a stored id watermark. Two
 * SharedPreferences keys hold the SMS time and the MMS id between runs, so later runs read only
 * newer rows.
 */
package app.conversation

import com.message.app.R
import android.app.role.RoleManager
import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.os.Build
import android.provider.Telephony
import android.util.Log
import app.lexicon.ContentFlagger
import app.mms.MmsPartReader
import com.message.app.data.provider.MmsSender as SendRequestBuilder
import app.mms.ConversationAddressQuery
import app.prefs.SettingsStore
import app.sms.ingest.KidModeGate
import app.sms.ingest.UnknownSenderGate
import com.message.app.data.local.dao.ConversationDao
import com.message.app.data.local.dao.MessageDao
import app.sync.SmsRepository
import app.sync.SyncProgress
import com.message.app.data.local.database.MessageDatabase
import com.message.app.data.local.entity.ConversationEntity
import com.message.app.data.local.entity.MessageEntity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class SmsSyncer(
    internal val context: Context,
    private val database: MessageDatabase,
    internal val messageStore: MessageDao,
    private val conversationStore: ConversationDao,
    private val mmsProvider: MmsPartReader,
    private val threadRecipientsResolver: ConversationAddressQuery,
    private val mmsSender: SendRequestBuilder,
    private val appPreferences: SettingsStore,
    private val kidModeGate: KidModeGate,
    private val contentFlagger: ContentFlagger,
    private val unknownSenderGate: UnknownSenderGate,
    private val dispatcher: CoroutineDispatcher
) : SmsRepository {

    /**
     * Holds the two sync watermarks: the SMS time cutoff and the highest MMS id already imported.
     */
    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("sms_sync", Context.MODE_PRIVATE)
    }

    /**
     * Serializes sync() calls so that two runs never share the counters or read and write the
     * watermarks at the same time.
     */
    private val mutex: Mutex = Mutex()
    private val progressState = MutableStateFlow<SyncProgress>(SyncProgress.Idle)
    val progress: StateFlow<SyncProgress> = progressState.asStateFlow()
    /**
     * The counters change only while active is true, so calls made outside a running sync leave
     * the published progress untouched.
     */
    private var active: Boolean = false
    private var processed: Int = 0
    private var total: Int = 0

    override fun progressFlow(): StateFlow<SyncProgress> = progress

    /**
     * Ignores zero and negative counts and publishes Running(processed, total) on each accepted
     * call. For example, with total 40 and 10 already processed, a call with 5 publishes
     * Running(15, 40).
     */
    fun addProcessed(count: Int) {
        if (active && count > 0) {
            processed += count
            progressState.value = SyncProgress.Running(processed, total)
        }
    }

    /**
     * Grows the expected total as each source learns its row count. The SMS cursor adds its count
     * first and the MMS list adds its size later, so the total can rise partway through a run.
     */
    fun addToTotal(count: Int) {
        if (active && count > 0) {
            total += count
            progressState.value = SyncProgress.Running(processed, total)
        }
    }

    /**
     * From API 29 on, asks RoleManager whether this app holds the SMS role. Before that, it
     * compares the system default SMS package with this app's package name.
     */
    fun isDefaultSmsApp(): Boolean {
        return if (Build.VERSION.SDK_INT >= 29) {
            context.getSystemService(RoleManager::class.java)!!.isRoleHeld(RoleManager.ROLE_SMS)
        } else {
            Telephony.Sms.getDefaultSmsPackage(context) == context.packageName
        }
    }

    /**
     * Runs on the injected dispatcher. The finally block clears active and publishes Idle even
     * when syncFromSystem throws, so observers never stay stuck on Running.
     */
    override suspend fun sync() {
        withContext(dispatcher) {
            mutex.withLock {
                active = true
                processed = 0
                total = 0
                try {
                    syncFromSystem()
                } finally {
                    active = false
                    progressState.value = SyncProgress.Idle
                }
            }
        }
    }

    /**
     * Order matters here: the outgoing-thread set and the recipient map are built before any
     * thread is handled, because both the SMS loop and syncMms read them to choose quarantine and
     * recipient lists.
     */
    private suspend fun syncFromSystem() {
        messageStore.prepareForSync()
        val recipientMap: Map<Long, List<String>> = threadRecipientsResolver.resolveAll()

        // Threads with outgoing messages; null when the quarantine check does not apply.
        var outgoingThreads: HashSet<Long>? = null
        // The lookup runs only when loadAllowlist returns false and contacts permission is held.
        // outgoingThreads is set only when both queries return a cursor, so a null cursor or any
        // exception leaves it null and turns quarantine off for the whole run.
        if (!kidModeGate.loadAllowlist() && unknownSenderGate.hasContactsPermission()) {
            val found = HashSet<Long>()
            try {
                // Takes every SMS type except inbox and the "all" pseudo-type, so sent, draft,
                // outbox, failed and queued rows all mark their thread as outgoing.
                val smsCursor = context.contentResolver.query(
                    Telephony.Sms.CONTENT_URI,
                    arrayOf(Telephony.Sms.THREAD_ID),
                    "${Telephony.Sms.TYPE} != ${Telephony.Sms.MESSAGE_TYPE_INBOX} AND ${Telephony.Sms.TYPE} != ${Telephony.Sms.MESSAGE_TYPE_ALL}",
                    null,
                    null
                )
                if (smsCursor != null) {
                    smsCursor.use {
                        while (it.moveToNext()) {
                            found.add(it.getLong(0))
                        }
                    }
                    val mmsCursor = context.contentResolver.query(
                        Telephony.Mms.CONTENT_URI,
                        arrayOf(Telephony.Mms.THREAD_ID),
                        "${Telephony.Mms.MESSAGE_BOX} != ${Telephony.Mms.MESSAGE_BOX_INBOX} AND ${Telephony.Mms.MESSAGE_BOX} != ${Telephony.Mms.MESSAGE_BOX_ALL}",
                        null,
                        null
                    )
                    if (mmsCursor != null) {
                        mmsCursor.use {
                            while (it.moveToNext()) {
                                found.add(it.getLong(0))
                            }
                        }
                        outgoingThreads = found
                    }
                }
            } catch (e: Exception) {
                Log.w("SmsSync", "Outgoing-thread lookup failed; skipping import quarantine", e)
            }
        }

        // Taken before any query, so a message that arrives during this run has a date at or after
        // syncStart and is still read by the next run.
        val syncStart = System.currentTimeMillis()
        val lastSyncAt = prefs.getLong("last_sms_sync_millis", 0L)
        // A stored value of 0, on first run or after the key is cleared, means a full import with
        // no date filter.
        val incremental = lastSyncAt > 0L
        val smsWhere = if (incremental) "${Telephony.Sms.DATE} > ?" else null
        val smsArgs = if (incremental) arrayOf(lastSyncAt.toString()) else null

        val cursor = context.contentResolver.query(
            Telephony.Sms.CONTENT_URI,
            arrayOf(
                Telephony.Sms.THREAD_ID,
                Telephony.Sms.ADDRESS,
                Telephony.Sms.BODY,
                Telephony.Sms.DATE,
                Telephony.Sms.TYPE,
                Telephony.Sms.READ,
                Telephony.Sms._ID,
                Telephony.Sms.STATUS,
                Telephony.Sms.SUBSCRIPTION_ID
            ),
            smsWhere,
            smsArgs,
            "${Telephony.Sms.DATE} DESC"
        )
        // LinkedHashMap keeps threads in first-seen order. Because rows come newest first, threads
        // are handled in order of their latest message.
        val smsMessagesMap = LinkedHashMap<Long, MutableList<MessageEntity>>()
        if (cursor != null) {
            cursor.use { c ->
                addToTotal(c.count)
                while (c.moveToNext()) {
                    val threadIdIndex = c.getColumnIndex(Telephony.Sms.THREAD_ID)
                    val threadId = if (threadIdIndex >= 0) c.getLong(threadIdIndex) else 0L
                    val rawType = intColumn(c, Telephony.Sms.TYPE)
                    // Maps the Telephony SMS type constants to the app's type values: sent (2)
                    // becomes 1, draft (3) becomes 2, outbox (4) becomes 5, failed (5) becomes 3
                    // and queued (6) becomes 4. Inbox and any other value become 0, and 1 is the
                    // value later checked as "last message is sent".
                    val type = when (rawType) {
                        2 -> 1
                        3 -> 2
                        4 -> 5
                        5 -> 3
                        6 -> 4
                        else -> 0
                    }
                    val rawStatus = intColumn(c, Telephony.Sms.STATUS)
                    // The status comes from the type first, and the provider's STATUS column is
                    // used only for types not listed. For example, an inbox row (type 1) always
                    // gets 0. A sent row with STATUS 32 (pending) gets 1, and one with STATUS 0
                    // (complete) gets 3.
                    val status = when (rawType) {
                        1 -> 0
                        2 -> 2
                        4 -> 1
                        5 -> 4
                        6 -> 1
                        else -> when (rawStatus) {
                            -1 -> 0
                            0 -> 3
                            32 -> 1
                            64 -> 4
                            else -> 0
                        }
                    }
                    val idIndex = c.getColumnIndex(Telephony.Sms._ID)
                    val messageId = if (idIndex >= 0) c.getLong(idIndex) else 0L
                    val addressIndex = c.getColumnIndex(Telephony.Sms.ADDRESS)
                    // Missing columns or null values become empty strings or 0, so every entity
                    // has non-null fields.
                    val address = (if (addressIndex >= 0) c.getString(addressIndex) else null) ?: ""
                    val bodyIndex = c.getColumnIndex(Telephony.Sms.BODY)
                    val body = (if (bodyIndex >= 0) c.getString(bodyIndex) else null) ?: ""
                    val dateIndex = c.getColumnIndex(Telephony.Sms.DATE)
                    val timestamp = if (dateIndex >= 0) c.getLong(dateIndex) else 0L
                    val entity = MessageEntity(
                        id = messageId,
                        threadId = threadId,
                        address = address,
                        body = body,
                        timestamp = timestamp,
                        type = type,
                        status = status,
                        isRead = intColumn(c, Telephony.Sms.READ) == 1,
                        subscriptionId = intColumn(c, Telephony.Sms.SUBSCRIPTION_ID)
                    )
                    smsMessagesMap.getOrPut(threadId) { ArrayList() }.add(entity)
                }
            }
        }

        var quarantinedCount = 0
        for ((threadId, messages) in smsMessagesMap) {
            // Takes the newest message by timestamp, not by list position. The continue never
            // fires, because each list holds at least one message.
            val last = messages.maxByOrNull { it.timestamp } ?: continue
            val unread = messages.count { !it.isRead }
            val recipients = recipientMap[threadId] ?: emptyList()
            val existing = conversationStore.getConversation(threadId)
            if (existing != null) {
                conversationStore.updateSnippet(threadId, last.body, last.timestamp, lastMessageIsSent = last.type == 1)
                // Counts non-blank comma-separated entries, so an empty recipientIds string counts
                // as 0.
                val knownCount = existing.recipientIds.split(",").count { !it.isBlank() }
                // Stored recipients are replaced only by a larger group. For example, stored "a"
                // plus a resolved [a, b] gives an update to "a,b", while a resolved [a] leaves the
                // stored value alone.
                if (recipients.size > 1 && recipients.size > knownCount) {
                    conversationStore.updateRecipientIds(threadId, recipients.joinToString(","))
                }
            } else {
                // Falls back to the newest message's address when the resolver has no recipients
                // for the thread.
                val addresses = if (recipients.isEmpty()) listOf(last.address) else recipients
                var quarantine = false
                if (outgoingThreads != null) {
                    // The second argument is true when the thread is in the outgoing set or any
                    // message in this batch has a non-zero type, meaning a non-inbox row.
                    quarantine = unknownSenderGate.areAllUnknownSenders(
                        addresses.filter { !it.isBlank() },
                        outgoingThreads.contains(threadId) || messages.any { it.type != 0 }
                    )
                }
                if (quarantine) {
                    quarantinedCount++
                }
                conversationStore.upsert(
                    ConversationEntity(
                        threadId = threadId,
                        recipientIds = addresses.joinToString(","),
                        snippet = last.body,
                        snippetTimestamp = last.timestamp,
                        messageCount = messages.size,
                        unreadCount = unread,
                        isQuarantined = quarantine,
                        lastMessageIsSent = last.type == 1
                    )
                )
            }

            // Keeps local-only fields of already imported messages; an MMS with the same id is
            // another row.
            val localById = messageStore.getMessagesByIds(messages.map { it.id }).filter { !it.isMms }.associateBy { it.id }
            val merged = messages.mapNotNull { message ->
                val local = localById[message.id]
                when {
                    local == null -> message
                    else -> message.keepingLocal(local)
                }
            }
            // Writes all merged rows of the thread, then advances progress by the thread's message
            // count and asks the DAO to refresh the thread row.
            messageStore.upsertAll(merged)
            addProcessed(messages.size)
            conversationStore.refreshThread(threadId)
        }

        val syncedMms = prefs.getLong("last_mms_sync_max_id", 0L)
        // The import-quarantine total logged below is the SMS count plus the count returned by
        // syncMms.
        val quarantined = syncMms(syncedMms, recipientMap, outgoingThreads) + quarantinedCount

        val duration = System.currentTimeMillis() - syncStart
        Log.i("SmsSync", "syncFromSystem done in ${duration}ms (incremental=$incremental, smsThreads=${smsMessagesMap.size}, importQuarantined=$quarantined)")
        // Stores syncStart minus 1 because the next query uses a strict "greater than". For
        // example, syncStart 1000 stores 999, and a message dated 1000 is still read next time.
        prefs.edit().putLong("last_sms_sync_millis", syncStart - 1L).apply()
    }

    /**
     * Returns how many new conversations it created as quarantined. Rows whose id is at or below
     * syncedMms are never requested, and outgoingThreads null turns quarantine off.
     */
    suspend fun syncMms(
        syncedMms: Long,
        recipientsByThread: Map<Long, List<String>>,
        outgoingThreads: Set<Long>?
    ): Int {
        var quarantinedCount = 0
        val rows = mmsProvider.loadMessagesAfter(syncedMms)
        addToTotal(rows.size)

        for (mms in rows) {
            // Progress advances before the skip check, so skipped rows still count toward the
            // total added above.
            addProcessed(1)
            // Rows with thread 0 or a blank address are neither stored nor used to create a
            // conversation.
            if (mms.threadId == 0L || mms.address.isBlank()) {
                continue
            }
            val threadId = mms.threadId
            val existing = conversationStore.getConversation(threadId)
            if (existing == null) {
                // Only the first attachment's MIME type chooses the snippet. Body plus attachment
                // gives the "with attachment" form of the body; an attachment with no body gives a
                // GIF, image, video, audio or generic label, checked in that order; neither gives
                // the generic MMS text.
                val contentType = mms.attachments.firstOrNull()?.mimeType
                var snippet = mms.body
                if (!snippet.isBlank() && contentType != null) {
                    snippet = context.getString(R.string.snippet_with_attachment, snippet)
                } else if (contentType != null) {
                    snippet = context.getString(
                        if (contentType.equals("image/gif", ignoreCase = true)) R.string.snippet_gif
                        else if (contentType.startsWith("image/", ignoreCase = true)) R.string.snippet_image
                        else if (contentType.startsWith("video/", ignoreCase = true)) R.string.snippet_video
                        else if (contentType.startsWith("audio/", ignoreCase = true)) R.string.snippet_audio
                        else R.string.snippet_attachment
                    )
                } else if (snippet.isBlank()) {
                    snippet = context.getString(R.string.snippet_mms)
                }
                // An empty recipient list counts as absent, so the sender's address is used
                // instead.
                val addresses = recipientsByThread[threadId]?.takeIf { it.isNotEmpty() } ?: listOf(mms.address)
                var quarantine = false
                if (outgoingThreads != null) {
                    quarantine = unknownSenderGate.areAllUnknownSenders(
                        addresses.filter { !it.isBlank() },
                        outgoingThreads.contains(threadId) || mms.type != 0
                    )
                }
                if (quarantine) {
                    quarantinedCount++
                }
                // Counts start at one message because refreshThread runs for this thread once the
                // loop finishes.
                conversationStore.upsert(
                    ConversationEntity(
                        threadId = threadId,
                        recipientIds = addresses.joinToString(","),
                        snippet = snippet,
                        snippetTimestamp = mms.timestamp,
                        messageCount = 1,
                        unreadCount = if (!mms.isRead) 1 else 0,
                        isQuarantined = quarantine
                    )
                )
            } else {
                val recipients = recipientsByThread[threadId] ?: emptyList()
                val knownCount = existing.recipientIds.split(",").count { !it.isBlank() }
                if (recipients.size > 1 && recipients.size > knownCount) {
                    conversationStore.updateRecipientIds(threadId, recipients.joinToString(","))
                }
            }

            // The status always starts at 0, so keepingLocal's maxOf keeps any higher status
            // already stored for this id.
            var entity = MessageEntity(
                id = mms.id,
                threadId = mms.threadId,
                address = mms.address,
                body = mms.body,
                timestamp = mms.timestamp,
                type = mms.type,
                status = 0,
                isRead = mms.isRead,
                isMms = true,
                subscriptionId = mms.subscriptionId
            )
            // Looks the row up as an MMS, so an SMS sharing the same id is not merged into it.
            val local = messageStore.getById(mms.id, true)
            if (local != null) {
                entity = entity.keepingLocal(local)
            }
            messageStore.upsert(entity)
        }

        // Refreshes each non-zero thread once, however many rows it had in this batch.
        for (threadId in rows.mapNotNull { row -> row.threadId.takeIf { it != 0L } }.distinct()) {
            conversationStore.refreshThread(threadId)
        }
        val maxId = rows.maxOfOrNull { it.id }
        // The watermark only moves upward. An empty batch or a smaller maximum leaves the stored
        // id unchanged.
        if (maxId != null && maxId > syncedMms) {
            prefs.edit().putLong("last_mms_sync_max_id", maxId).apply()
        }
        return quarantinedCount
    }

    /** The provider's row with the fields only this app keeps (star, category, reactions, trash, quote); the status only moves forward. */
    private fun MessageEntity.keepingLocal(local: MessageEntity) = copy(
        status = maxOf(local.status, status),
        isStarred = local.isStarred,
        category = local.category,
        reactions = local.reactions,
        isDeleted = local.isDeleted,
        deletedTimestamp = local.deletedTimestamp,
        quotedMessageId = local.quotedMessageId,
        isReactionEvent = local.isReactionEvent
    )

    companion object {
        @JvmStatic
        fun intColumn(cursor: Cursor, column: String): Int {
            // Returns 0 when the column is absent, so callers cannot tell a missing column from a
            // stored 0.
            val index = cursor.getColumnIndex(column)
            return if (index >= 0) cursor.getInt(index) else 0
        }
    }
}
