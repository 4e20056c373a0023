/*
 * Backs the screen for one chat thread. The thread id comes from the navigation route in the saved
 * state, and every repository query, delegate and preference flow built here is keyed to it.
 * Conversation state lives in one MutableStateFlow. The observed conversation, send errors and SIM
 * changes all write into it through copy, and derived flows such as link-preview gating and
 * contact lookups read it back. Message pages and the media map pass through enrichment methods
 * that fill in attachments, sender names and quoted previews, memoising attachments and quoted
 * previews per message id. Most user actions forward to the send, search, reply and actions
 * delegates, and reset and navigation write the delegates' backing flows directly.
 */
package com.message.app.presentation.viewmodel

import android.content.Context
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import com.message.app.presentation.navigation.Chat
import com.message.app.data.local.dao.ScheduledMessageDao
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.conversation.DraftRepository
import app.messages.LinkPreview
import app.conversation.LinkPreviewRepository
import delegate.ChatActionsDelegate
import delegate.ChatReplyDelegate
import delegate.ChatSearchDelegate
import app.chat.MessageSender as ChatSendDelegate
import java.io.File
import java.util.Collections
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.messages.Attachment
import app.messages.Contact
import app.messages.Message
import app.presentation.coroutines.messageReactionToggle
import app.presentation.coroutines.messageEnrichment
import app.presentation.coroutines.CancelScheduledSendJob
import app.presentation.coroutines.ChatSimsLoader
import app.presentation.coroutines.DeleteMessageAndPreview
import app.presentation.coroutines.ScheduleSend
import app.presentation.coroutines.ScheduledSendCoroutine
import com.message.app.domain.model.MessageType as MessageStatus
import app.messages.QuotedMessagePreview
import app.prefs.SettingsStore as AppPreferences
import com.message.app.data.provider.ContactsProvider
import com.message.app.data.provider.MmsPart
import com.message.app.data.provider.MmsProvider as MmsPartReader
import com.message.app.domain.repository.ConversationRepository
import com.message.app.domain.repository.MessageRepository
import com.message.app.domain.repository.SmsRepository
import scheduling.ScheduledSendScheduler
import app.presentation.coroutines.ChatUiState
import util.AttachmentCache
import util.VCardExporter

@HiltViewModel
class ChatViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    @param:ApplicationContext internal val appContext: Context,
    internal val conversationRepository: ConversationRepository,
    internal val messageRepository: MessageRepository,
    private val smsRepository: SmsRepository,
    private val mmsProvider: MmsPartReader,
    private val contactsProvider: ContactsProvider,
    private val scheduledMessageDao: ScheduledMessageDao,
    internal val scheduledSendScheduler: ScheduledSendScheduler,
    private val appPreferences: AppPreferences,
    internal val vCardExporter: VCardExporter,
    val draftRepository: DraftRepository,
    private val linkPreviewRepository: LinkPreviewRepository
) : ViewModel() {

    /**
     * The route is decoded once at construction, so threadId is fixed for the ViewModel's life.
     * Properties initialise in declaration order, so every flow and delegate below captures this
     * value.
     */
    private val chat = savedStateHandle.toRoute<Chat>()
    val threadId = chat.threadId

    /**
     * Every read and write of this cache goes through synchronized(mmsAttachmentCache) in
     * enrichWithAttachments.
     */
    private val mmsAttachmentCache = AttachmentCache()

    /**
     * The map is keyed by the quoted message's id, not the replying message's id, so several
     * replies to one message share a single preview entry.
     */
    internal val quotedPreviewCache: MutableMap<Long, QuotedMessagePreview> =
        Collections.synchronizedMap(LinkedHashMap())

    /**
     * This flag becomes true once the stored-draft fetch finishes, whether it succeeded or failed.
     */
    private var draftLoadCompleted = false
    /**
     * saveDraft and clearDraft set this flag. Once set, a stored draft that arrives later is
     * dropped.
     */
    private var draftMutatedLocally = false

    /**
     * The state starts with no conversation and isLoading true. The first conversation emission in
     * loadChat flips isLoading to false.
     */
    private val _uiState = MutableStateFlow(ChatUiState(conversation = null, isLoading = true, error = null))
    val uiState: StateFlow<ChatUiState> = _uiState.asStateFlow()

    /**
     * Both lambdas read _uiState.value when called. The delegate therefore always sees the latest
     * conversation, including a SIM set through setSimForConversation, and its errors land in
     * uiState.error until clearError.
     */
    internal val sendDelegate = ChatSendDelegate(
        viewModelScope,
        appContext,
        smsRepository,
        messageRepository,
        mmsProvider,
        scheduledSendScheduler,
        appPreferences,
        threadId,
        { _uiState.value.conversation },
        { message -> _uiState.value = _uiState.value.copy(error = message) }
    )
    private val searchDelegate = ChatSearchDelegate(viewModelScope, messageRepository, threadId)
    internal val replyDelegate = ChatReplyDelegate(threadId)
    private val actionsDelegate = ChatActionsDelegate(viewModelScope, appContext, conversationRepository, threadId)

    /**
     * WhileSubscribed(5000) keeps the upstream collection alive for five seconds after the last
     * collector leaves. Until the first preference emission, the colours read 0L.
     */
    val bubbleColorSent =
        appPreferences.bubbleColorSent.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0L)
    val bubbleColorReceived =
        appPreferences.bubbleColorReceived.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0L)
    val messageSoundsEnabled =
        appPreferences.messageSoundsEnabled.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), true)
    /**
     * This is false unless the preference is on and a conversation has loaded. For example, the
     * preference is true but the conversation is still null gives false. With WhileSubscribed,
     * .value stays at its last value while nothing collects, and loadLinkPreview and
     * peekLinkPreview read it directly.
     */
    val linkPreviewsEnabled = combine(appPreferences.showLinkPreviews, _uiState) { enabled, state ->
        enabled && state.conversation != null
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)

    val searchQuery = searchDelegate.query
    val searchResults = searchDelegate.results
    val currentSearchIndex = searchDelegate.currentIndex
    val searchScrollPosition = searchDelegate.scrollPosition
    val sendingCountdown = sendDelegate.sendingCountdown
    val replyingTo = replyDelegate.replyingTo

    /**
     * Each item of every page goes through messageEnrichment. cachedIn holds the transformed pages
     * in viewModelScope, so a new collector reuses the loaded pages instead of reloading them.
     */
    val messagesPaged: Flow<PagingData<Message>> = messageRepository.getMessagesPaged(threadId)
        .map { pagingData ->
            pagingData.map { message -> messageEnrichment(this@ChatViewModel, message) }
        }
        .cachedIn(viewModelScope)

    /**
     * On each message-list emission, only MMS messages are enriched, and those left with no
     * attachments are dropped. For example, three MMS where one holds only parts that map to null
     * give a map of two ids.
     */
    val mediaAttachments = messageRepository.observeMessages(threadId)
        .map { messages ->
            messages.filter { it.isMms }
                .map { enrichWithAttachments(it) }
                .filter { it.attachments.isNotEmpty() }
                .associate { it.id to it.attachments }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyMap())

    /**
     * refreshContacts increments this tick. That makes the combine below re-emit even when the
     * recipient list is unchanged.
     */
    private val _contactsRefreshTick = MutableStateFlow(0)

    // Re-emits the recipients whenever contacts are refreshed so lookups run again.
    private val recipientsForContactResolution: Flow<List<String>> = combine(
        uiState.map { it.conversation?.recipientIds.orEmpty().map { id -> id.toString() } }.distinctUntilChanged(),
        _contactsRefreshTick
    ) { recipients, _ -> recipients }

    /**
     * This maps each recipient address to the value getSenderAddress returns, skipping nulls. The
     * combine is cold, so this flow and unknownRecipients collect it separately, and every
     * recipient is looked up once for each of the two.
     */
    val knownContacts = recipientsForContactResolution
        .map { recipients ->
            recipients.mapNotNull { address ->
                contactsProvider.getSenderAddress(address)?.let { address to it }
            }.toMap()
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyMap())

    /**
     * Each address with no match maps to itself, so the keys and values are identical.
     */
    val unknownRecipients = recipientsForContactResolution
        .map { recipients ->
            recipients.filter { contactsProvider.getSenderAddress(it) == null }.associateWith { it }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyMap())

    /**
     * The count is read once at creation and not updated afterwards.
     */
    private val _initialUnreadCount = MutableStateFlow(0)
    val initialUnreadCount: StateFlow<Int> = _initialUnreadCount.asStateFlow()

    internal val _availableSims = MutableStateFlow<List<Int>>(emptyList())
    val availableSims: StateFlow<List<Int>> = _availableSims.asStateFlow()

    init {
        loadChat()

        // This launch and the markRead launch below are independent coroutines.
        viewModelScope.launch {
            _initialUnreadCount.value = messageRepository.getUnreadCount(threadId)
        }

        viewModelScope.launch { ChatSimsLoader(this@ChatViewModel)() }

        viewModelScope.launch {
            conversationRepository.markRead(threadId)
        }
    }

    val scheduledMessages = scheduledMessageDao.getPendingForThread(threadId)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    val jumpedMessageId = searchDelegate.jumpedMessageId

    private val _draftText = MutableStateFlow("")
    val draftText: StateFlow<String> = _draftText.asStateFlow()

    /**
     * This second init block must follow the _draftText declaration. Init blocks run in
     * declaration order, and this one writes _draftText.
     */
    init {
        viewModelScope.launch {
            // runCatching turns a failed load into null. The flag below is still set, so saveDraft
            // then accepts blank text.
            val draft = runCatching { draftRepository.getThreadDraft(threadId) }.getOrNull()
            // Text typed before the stored draft arrived wins over the stored draft.
            if (draft != null && !draftMutatedLocally) {
                _draftText.value = draft
            }
            draftLoadCompleted = true
        }
    }

    /**
     * collect does not return while the scope lives. Each emission replaces the conversation while
     * keeping any error, which also overwrites a SIM id set locally by setSimForConversation.
     */
    private fun loadChat() {
        // Observed, so a mute, block, SIM or theme change shows at once.
        viewModelScope.launch {
            conversationRepository.observeConversation(threadId).collect { conversation ->
                _uiState.value = _uiState.value.copy(conversation = conversation, isLoading = false)
            }
        }
    }

    /**
     * A message that is not MMS, or already has attachments, is returned unchanged. The lookup and
     * the store are separate synchronized blocks, so two concurrent misses for the same id both
     * query the provider and the last write wins. An empty list is cached too, so a message with
     * no supported parts is not queried again.
     */
    internal suspend fun enrichWithAttachments(message: Message): Message {
        if (!message.isMms || message.attachments.isNotEmpty()) return message
        val cached = synchronized(mmsAttachmentCache) {
            mmsAttachmentCache.attachmentsByMessageId[message.id]
        }
        if (cached != null) return message.copy(attachments = cached)
        val attachments = mmsProvider.getMmsParts(message.id)
            .mapNotNull { part ->
                when (part) {
                    is MmsPart.Image -> Attachment(part.id, part.uri, part.mimeType, part.name)
                    is MmsPart.Video -> Attachment(part.id, part.uri, part.mimeType, part.name)
                    is MmsPart.Audio -> Attachment(part.id, part.uri, part.mimeType, part.name)
                    is MmsPart.File -> Attachment(part.id, part.uri, part.mimeType, part.name)
                    else -> null
                }
            }
        synchronized(mmsAttachmentCache) {
            mmsAttachmentCache.attachmentsByMessageId[message.id] = attachments
        }
        return message.copy(attachments = attachments)
    }

    internal suspend fun enrichWithQuotedPreview(message: Message): Message {
        // A message with no quoted id is returned as is. A cached preview is reused without
        // reading the repository.
        val qId = message.quotedMessageId ?: return message
        quotedPreviewCache[qId]?.let { return message.copy(quotedPreview = it) }

        val quoted = messageRepository.getMessage(qId)
        // A quoted message that is missing or has a deleted timestamp gets a placeholder marked
        // deleted, with an empty body.
        val preview = if (quoted == null || quoted.deletedTimestamp != null) {
            QuotedMessagePreview(id = qId, isSent = false, body = "", isDeleted = true)
        } else {
            val enriched = enrichWithSender(quoted)
            val resolved = enrichWithAttachments(enriched)
            // Any type other than RECEIVED counts as sent by this user.
            val isFromMe = quoted.type != MessageStatus.RECEIVED
            // For attachments of type audio/amr, image/jpeg and image/png, this picks the jpeg's
            // uri.
            val firstImage = resolved.attachments.firstOrNull { it.mimeType.startsWith("image/") }
            QuotedMessagePreview(
                id = quoted.id,
                isSent = isFromMe,
                body = quoted.body,
                imageUri = firstImage?.uri,
                senderAddress = quoted.address,
                senderName = resolved.senderName,
            )
        }

        // The result is stored even when it is the deleted placeholder.
        quotedPreviewCache[qId] = preview
        return message.copy(quotedPreview = preview)
    }

    /**
     * Only received messages with a non-blank address are looked up. If no contact matches, the
     * message is returned unchanged.
     */
    internal suspend fun enrichWithSender(message: Message): Message {
        if (message.type != MessageStatus.RECEIVED) return message
        val senderAddress = message.address.takeIf { it.isNotBlank() } ?: return message
        val contact = contactsProvider.getSenderAddress(senderAddress) ?: return message
        return message.copy(senderName = contact.displayName, senderPhotoUri = contact.photoUri)
    }

    /**
     * The reply is cleared before scheduling, so the scheduled send never carries a reply target.
     */
    fun scheduleMessage(body: String, scheduledAt: Long, onScheduled: (Long) -> Unit = {}) {
        replyDelegate._replyingTo.value = null
        sendDelegate.scheduleMessage(body, scheduledAt, onScheduled)
    }

    fun sendMessage(body: String) {
        // The reply id is read at the moment of sending, so whatever is being replied to at that
        // instant is attached.
        val replyId = replyDelegate.currentReplyToId()
        sendDelegate.sendMessage(body, replyId)
    }

    fun sendGifMms(gifUrl: String, text: String = "") {
        val replyId = replyDelegate.currentReplyToId()
        sendDelegate.sendGifMms(gifUrl, text, replyId)
    }

    fun sendMms(body: String, imageBytes: ByteArray) {
        val replyId = replyDelegate.currentReplyToId()
        sendDelegate.sendMms(body, imageBytes, replyId)
    }

    fun sendMmsWithUri(body: String, imageUri: Uri) {
        val replyId = replyDelegate.currentReplyToId()
        sendDelegate.sendMmsWithUris(body, listOf(imageUri), replyId)
    }

    /**
     * This is the multi-image form of sendMmsWithUri and attaches the current reply id the same
     * way.
     */
    fun sendMmsWithUris(body: String, imageUris: List<Uri>) {
        sendDelegate.sendMmsWithUris(body, imageUris, replyDelegate.currentReplyToId())
    }

    fun sendVoiceMemo(body: String, audioFile: File, mimeType: String) {
        val replyId = replyDelegate.currentReplyToId()
        sendDelegate.sendVoiceMemo(body, audioFile, mimeType, replyId)
    }

    fun canScheduleExactAlarms(): Boolean {
        val context = scheduledSendScheduler.context
        // From API 31 the AlarmManager is asked whether exact alarms are allowed. Older versions
        // always return true.
        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            val alarmManager = context.getSystemService(android.content.Context.ALARM_SERVICE)
                as android.app.AlarmManager
            alarmManager.canScheduleExactAlarms()
        } else true
    }

    /**
     * The job is cancelled, the handle dropped and the countdown nulled, so the UI stops showing a
     * pending send.
     */
    fun cancelPendingSend() {
        sendDelegate.pendingSendJob?.cancel()
        sendDelegate.pendingSendJob = null
        sendDelegate._sendingCountdown.value = null
    }

    fun cancelReply() {
        replyDelegate._replyingTo.value = null
    }

    fun cancelScheduled(scheduleId: Long) {
        // ScheduleSend builds the coroutine body from this ViewModel and the schedule id.
        viewModelScope.launch(block = ScheduleSend(this, scheduleId))
    }

    fun clearDraft() {
        // The flag is set first, so a stored draft that is still loading cannot bring the text
        // back.
        draftMutatedLocally = true
        _draftText.value = ""
        draftRepository.clearDraft(threadId)
    }

    fun clearError() { _uiState.value = _uiState.value.copy(error = null) }

    fun clearSearch() {
        // The in-flight search is cancelled before the fields reset, so a late result cannot
        // refill the cleared results.
        searchDelegate.searchJob?.cancel()
        searchDelegate._query.value = ""
        searchDelegate._results.value = emptyList()
        searchDelegate._currentIndex.value = 0
        searchDelegate._scrollPosition.value = null
        searchDelegate._jumpedMessageId.value = null
    }

    fun blockConversation(blocked: Boolean) {
        actionsDelegate.setBlockedState(blocked)
    }

    fun deleteMessage(messageId: Long) {
        viewModelScope.launch(block = DeleteMessageAndPreview(this, messageId))
    }

    fun forwardMessage(body: String): String {
        return body
    }

    fun jumpToMessage(messageId: Long) {
        searchDelegate.jumpToMessage(messageId)
    }

    /**
     * This returns null when previews are gated off or the url is null. Otherwise it suspends on
     * the repository lookup.
     */
    suspend fun loadLinkPreview(url: String?): LinkPreview? {
        if (!linkPreviewsEnabled.value) return null
        return linkPreviewRepository.getLinkPreview(url ?: return null)
    }

    fun muteConversation(muted: Boolean) {
        actionsDelegate.setMutedState(muted)
    }

    fun navigateSearchResult(forward: Boolean) {
        val results = searchDelegate._results.value
        // With no results this does nothing. Otherwise any jump target is cleared before moving.
        if (results.isEmpty()) return
        searchDelegate._jumpedMessageId.value = null
        val currentIdx = searchDelegate._currentIndex.value
        // The index wraps around. With three results, forward from 2 goes to 0, and backward from
        // 0 goes to 2.
        val newIdx = if (forward) {
            (currentIdx + 1) % results.size
        } else {
            if (currentIdx - 1 < 0) results.size - 1 else currentIdx - 1
        }
        searchDelegate._currentIndex.value = newIdx
        searchDelegate.scrollToResult(results, newIdx)
    }

    fun onThreadResumed() {
        viewModelScope.launch {
            messageRepository.markAllRead(threadId)
        }
    }

    /**
     * This only reads the repository's cache and never fetches, so it can be called outside a
     * coroutine.
     */
    fun peekLinkPreview(url: String): LinkPreview? {
        if (!linkPreviewsEnabled.value) return null
        return linkPreviewRepository.cachedPreviews[url]?.preview
    }

    fun reactToMessage(messageId: Long, emoji: String) {
        viewModelScope.launch {
            messageReactionToggle(this@ChatViewModel, messageId, emoji)
        }
    }

    fun refreshContacts() {
        // Both provider caches are emptied before the tick bump, so the recomputed contact maps do
        // fresh lookups.
        contactsProvider.cachedContacts = null
        contactsProvider.addressCache.evictAll()
        _contactsRefreshTick.value++
    }

    fun rescheduleScheduled(scheduleId: Long, newScheduledAt: Long) {
        viewModelScope.launch {
            ScheduledSendCoroutine().scheduleSend(this@ChatViewModel, scheduleId, newScheduledAt)
        }
    }

    fun retryMessage(message: Message) {
        sendDelegate.retryMessage(message)
    }

    fun saveContactVCard(contact: Contact, onResult: (Uri?) -> Unit) {
        viewModelScope.launch {
            val uri = vCardExporter.saveAsVCardToPublicDirectory(contact)
            onResult(uri)
        }
    }

    fun saveDraft(text: String) {
        // Ignore blank input until the stored draft has loaded so it isn't wiped.
        if (text.isBlank() && !draftLoadCompleted) return
        draftMutatedLocally = true
        // Whitespace-only text becomes "" in the state, but the repository receives the text
        // exactly as given.
        _draftText.value = if (text.isBlank()) "" else text
        draftRepository.saveDraft(threadId, text)
    }

    fun searchInConversation(query: String) {
        searchDelegate._query.value = query
        searchDelegate._jumpedMessageId.value = null
        // Any earlier search is cancelled before a new one starts. A blank query resets results,
        // index and scroll without launching a search.
        searchDelegate.searchJob?.cancel()
        if (query.isBlank()) {
            searchDelegate._results.value = emptyList()
            searchDelegate._currentIndex.value = 0
            searchDelegate._scrollPosition.value = null
            return
        }
        searchDelegate.searchJob = searchDelegate.launchSearch(query)
    }

    fun sendScheduledNow(scheduleId: Long) {
        viewModelScope.launch { CancelScheduledSendJob(this@ChatViewModel, scheduleId)() }
    }

    fun setConversationTheme(themeId: String?) {
        actionsDelegate.setThemeId(themeId)
    }

    fun setNotificationSound(soundUri: String?) {
        actionsDelegate.setNotificationSoundUri(soundUri)
    }

    fun setSimForConversation(subId: Int) {
        // Shown at once, so the send parked for the SIM picker goes out on the picked SIM.
        _uiState.value = _uiState.value.copy(conversation = _uiState.value.conversation?.copy(simSubscriptionId = subId))
        actionsDelegate.setSubId(subId)
    }

    fun shareContactVCard(contact: Contact, onReady: (Uri?) -> Unit) {
        viewModelScope.launch {
            val uri = vCardExporter.exportToShareableUri(contact)
            onReady(uri)
        }
    }

    fun starMessage(messageId: Long, starred: Boolean) {
        viewModelScope.launch {
            messageRepository.star(messageId, starred)
        }
    }

    fun startReply(message: Message) {
        // Only messages from this thread can be replied to.
        if (message.threadId == replyDelegate.threadId) {
            replyDelegate._replyingTo.value = message
        }
    }

    fun undoSchedule(scheduleId: Long) {
        viewModelScope.launch {
            scheduledSendScheduler.undo(scheduleId)
        }
    }

    companion object {
        private const val MAX_ATTACHMENT_CACHE_ENTRIES = 256
    }
}
