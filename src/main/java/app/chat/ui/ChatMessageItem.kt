package app.chat.ui

import app.chat.ui.StringCallbackAction
import androidx.compose.foundation.lazy.layout.LazyLayoutAnimateItemElement
import androidx.paging.compose.LazyPagingItems
import app.render.R4
import app.render.g5
import app.chat.ui.EventTextContent
import com.message.app.presentation.viewmodel.ChatViewModel
import indicator.StatusIndicators
import java.time.Instant
import java.time.ZoneId
import kotlinx.coroutines.CoroutineScope
import model.DeliveryStatus
import app.messages.Message
import app.messages.MessageStatus
import app.chat.SearchScrollTarget
import app.navigation2.StateSetter
import app.gif.SoundEffects
import state.UiState

class ChatMessageItem(
    private val pager: LazyPagingItems<Message>,
    private val highlightEnabled: f0.a0_2,
    private val messageActions: SoundEffects,
    private val reduceMotion: Boolean,
    private val compact: Boolean,
    private val fromTimestamp: Long,
    private val toTimestamp: Long,
    private val chatViewModel: ChatViewModel,
    private val previewCache: f0.a0_2,
    private val previewState: f0.a0_2,
    private val selectionState: f0.a0_2,
    private val onReact: (Message) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val unreadIndex: Int?,
    private val recentlyAnimated: MutableSet<Long>,
    private val listState: D.G_2,
    private val linkPreviewState: f0.a0_2,
    private val isSearching: f0.a0_2,
    private val searchQuery: f0.a0_2,
    private val searchResults: f0.a0_2,
    private val searchIndex: f0.a0_2,
    private val highlightedId: f0.a0_2,
    private val unreadState: f0.a0_2,
    private val showHeader: f0.a0_2,
    private val colors: R4
) : (androidx.compose.foundation.lazy.a_2, Int, f0.m_2, Int) -> Unit {

    override fun invoke(itemScope: androidx.compose.foundation.lazy.a_2, index: Int, composer: f0.m_2, changed: Int) {
        val composerImpl = composer as f0.q_2
        var localChanged = changed
        if (changed and 6 == 0) {
            localChanged = localChanged or (if (composerImpl.f(itemScope)) 4 else 2)
        }
        if (changed and 0x30 == 0) {
            localChanged = localChanged or (if (composerImpl.d(index)) 32 else 16)
        }
        if (localChanged and 0x93 == 146 && composerImpl.B()) {
            composerImpl.O()
            return
        }

        val message = pager[index]
        composerImpl.U(-1496349706)
        if (message == null) {
            // Placeholder while the page is still loading
            val totalSize = (composerImpl.k(R0.q0_2.f) as l1.b_2).k() * 44
            val width = androidx.compose.foundation.layout.c_2.g(
                androidx.compose.foundation.layout.c_2.e(r0.n_2.d, 1.0f),
                totalSize
            )
            C.f_2.b(composerImpl, width)
            composerImpl.p(false)
            return
        }
        composerImpl.p(false)

        // Messages of the same sender and direction within two minutes are grouped
        val nextPeek = if (index + 1 < pager.itemCount) pager.peek(index + 1) else null
        val hasNext = nextPeek != null &&
                nextPeek.status == message.status &&
                nextPeek.address == message.address &&
                Math.abs(message.timestamp - nextPeek.timestamp) < 120000L
        val prevPeek = if (index > 0) pager.peek(index - 1) else null
        val hasPrev = prevPeek != null &&
                prevPeek.status == message.status &&
                prevPeek.address == message.address &&
                Math.abs(prevPeek.timestamp - message.timestamp) < 120000L
        val showDateDivider = if (nextPeek == null) {
            index == pager.itemCount - 1
        } else {
            val date1 = Instant.ofEpochMilli(message.timestamp).atZone(ZoneId.systemDefault()).toLocalDate()
            val date2 = Instant.ofEpochMilli(nextPeek.timestamp).atZone(ZoneId.systemDefault()).toLocalDate()
            date1 != date2
        }
        val isOutgoing = message.status != MessageStatus.RECEIVED
        val content = message.body
        val isPlainText = message.attachments.isEmpty() && message.subject == null &&
                MessageBubbleKt.isEmojiOnly(content) && MessageBubbleKt.countGraphemes(content.trim()) <= 3

        // Only a message that has just arrived at the bottom of the list is animated, once
        composerImpl.U(-1496224102)
        val animKeyChanged = composerImpl.e(message.id)
        var animSlot = composerImpl.K()
        if (animKeyChanged || animSlot === f0.l_2.a) {
            var animState: AllowlistCheckContinuation? = null
            val age = System.currentTimeMillis() - message.timestamp
            if (index == 0 && !isPlainText) {
                val msgId = message.id
                if (!recentlyAnimated.contains(msgId)) {
                    if (age < 2000L) {
                        val state = if (isOutgoing) {
                            AllowlistCheckContinuation.SENT_RISE
                        } else {
                            if (listState.d.b.h() <= 1) AllowlistCheckContinuation.RECEIVED_POP else null
                        }
                        animState = state
                    }
                }
            }
            if (animState != null) {
                recentlyAnimated.add(message.id)
            }
            animSlot = animState
            composerImpl.e0(animSlot)
        }
        val shouldAnimate = animSlot as AllowlistCheckContinuation?
        composerImpl.p(false)

        composerImpl.U(-1496202015)
        val alphaKeyChanged = composerImpl.e(message.id)
        var alphaSlot = composerImpl.K()
        if (alphaKeyChanged || alphaSlot === f0.l_2.a) {
            val initial = if (shouldAnimate != null && !reduceMotion) 0.0f else 1.0f
            alphaSlot = u.e_2.a(initial)
            composerImpl.e0(alphaSlot)
        }
        val alpha = alphaSlot as u.d_2
        composerImpl.p(false)

        val effectKey = message.id
        composerImpl.U(-1496194464)
        val effectChanged = composerImpl.f(shouldAnimate) or composerImpl.f(highlightEnabled) or
                composerImpl.f(messageActions) or composerImpl.h(alpha)
        var effectSlot = composerImpl.K()
        if (effectChanged || effectSlot === f0.l_2.a) {
            effectSlot = PlayFeedbackJob(shouldAnimate, messageActions, alpha, highlightEnabled, null)
            composerImpl.e0(effectSlot)
        }
        composerImpl.p(false)
        f0.d_2.f(effectSlot as Function2<*, *, *>, composerImpl, effectKey)

        composerImpl.U(-1496148576)
        if (index == 0 && isOutgoing) {
            val delivered = message.deliveryStatus == DeliveryStatus.DELIVERED
            StatusIndicators.statusDot(delivered, reduceMotion, composerImpl, 0)
        }
        composerImpl.p(false)

        val placementSpec = if (reduceMotion) u.e_2.q() else u.e_2.s(250, 0, u.B_2.a, 2)
        val fadeSpec = if (reduceMotion) u.e_2.q() else u.e_2.s(200, 0, u.B_2.b, 2)
        val sizeSpec = if (reduceMotion) u.e_2.q() else u.e_2.r(0.5f, 200.0f, null, 4)

        val animItem = LazyLayoutAnimateItemElement(placementSpec, sizeSpec, fadeSpec)

        composerImpl.U(-1496108147)
        val graphicsChanged = composerImpl.h(alpha) or composerImpl.f(shouldAnimate)
        var graphicsSlot = composerImpl.K()
        if (graphicsChanged || graphicsSlot === f0.l_2.a) {
            graphicsSlot = EventTextContent(6, alpha, shouldAnimate)
            composerImpl.e0(graphicsSlot)
        }
        val animGraphics = graphicsSlot as Function1<*, *>
        composerImpl.p(false)

        val swipeUpdater = androidx.compose.ui.graphics.a_2.a(animItem, animGraphics)
        val topPadding = if (hasNext) 2.0f else 8.0f

        val paddingModifier = androidx.compose.foundation.layout.a_2.n(swipeUpdater, 0.0f, topPadding, 0.0f, 0.0f, 13)

        var presenceArg = message.senderName
        if (presenceArg == null) {
            val contact = (linkPreviewState.value as UiState).contact?.name
            presenceArg = if (contact == null || contact.isBlank() || compact) {
                null
            } else {
                contact
            }
        }

        val queryArg = if (isSearching.value as Boolean) searchQuery.value as String else ""

        val isHighlighted = if (isSearching.value as Boolean) {
            val targetId = (searchResults.value as List<Long>).getOrNull((searchIndex.value as Number).toInt())
            if (targetId != null && targetId == message.id) {
                true
            } else {
                val highlightId = highlightedId.value as Long?
                highlightId != null && highlightId == message.id
            }
        } else {
            val highlightId = highlightedId.value as Long?
            highlightId != null && highlightId == message.id
        }

        val selectionTarget = unreadState.value as SearchScrollTarget?
        val targetIndex = selectionTarget?.index ?: 0

        val selectionActive = showHeader.value as Boolean

        composerImpl.U(-1495996379)
        val longPressChanged = composerImpl.h(chatViewModel)
        var longPressSlot = composerImpl.K()
        if (longPressChanged || longPressSlot === f0.l_2.a) {
            longPressSlot = chatViewModel::loadLinkPreview
            composerImpl.e0(longPressSlot)
        }
        composerImpl.p(false)
        val onLongPress = longPressSlot as Function2<*, *, *>

        composerImpl.U(-1495993883)
        val swipeChanged = composerImpl.h(chatViewModel)
        var swipeSlot = composerImpl.K()
        if (swipeChanged || swipeSlot === f0.l_2.a) {
            swipeSlot = chatViewModel::peekLinkPreview
            composerImpl.e0(swipeSlot)
        }
        composerImpl.p(false)
        val onSwipe = swipeSlot as Function1<*, *>

        composerImpl.U(-1495991634)
        val doubleTapChanged = composerImpl.h(chatViewModel) or composerImpl.h(message)
        var doubleTapSlot = composerImpl.K()
        if (doubleTapChanged || doubleTapSlot === f0.l_2.a) {
            doubleTapSlot = ChatActionHandler(chatViewModel, message, 0)
            composerImpl.e0(doubleTapSlot)
        }
        val onDoubleTap = doubleTapSlot as Function0<*>
        composerImpl.p(false)

        composerImpl.U(-1495988861)
        val replyClickChanged = composerImpl.f(previewCache) or composerImpl.f(previewState) or composerImpl.h(message)
        var replyClickSlot = composerImpl.K()
        if (replyClickChanged || replyClickSlot === f0.l_2.a) {
            replyClickSlot = StringCallbackAction(message, previewCache, previewState, 2)
            composerImpl.e0(replyClickSlot)
        }
        val onReplyClick = replyClickSlot as Function1<*, *>
        composerImpl.p(false)

        composerImpl.U(-1495981749)
        val addressClickChanged = composerImpl.f(selectionState)
        var addressClickSlot = composerImpl.K()
        if (addressClickChanged || addressClickSlot === f0.l_2.a) {
            addressClickSlot = StateSetter(selectionState, 1)
            composerImpl.e0(addressClickSlot)
        }
        val onAddressClick = addressClickSlot as Function1<*, *>
        composerImpl.p(false)

        composerImpl.U(-1495979278)
        val callClickChanged = composerImpl.h(chatViewModel) or composerImpl.h(message)
        var callClickSlot = composerImpl.K()
        if (callClickChanged || callClickSlot === f0.l_2.a) {
            callClickSlot = ChatActionHandler(chatViewModel, message, 1)
            composerImpl.e0(callClickSlot)
        }
        val onCallClick = callClickSlot as Function0<*>
        composerImpl.p(false)

        composerImpl.U(-1495976636)
        val videoCallClickChanged = composerImpl.h(chatViewModel) or composerImpl.h(message)
        var videoCallClickSlot = composerImpl.K()
        if (videoCallClickChanged || videoCallClickSlot === f0.l_2.a) {
            videoCallClickSlot = ChatActionHandler(chatViewModel, message, 2)
            composerImpl.e0(videoCallClickSlot)
        }
        val onVideoCallClick = videoCallClickSlot as Function0<*>
        composerImpl.p(false)

        composerImpl.U(-1495973363)
        val switchSimClickChanged = composerImpl.f(onReact) or composerImpl.h(message)
        var switchSimClickSlot = composerImpl.K()
        if (switchSimClickChanged || switchSimClickSlot === f0.l_2.a) {
            switchSimClickSlot = MessageActionRunner(onReact, message, 0)
            composerImpl.e0(switchSimClickSlot)
        }
        val onSwitchSimClick = switchSimClickSlot as Function0<*>
        composerImpl.p(false)

        composerImpl.U(-1495970845)
        val reportFlowChanged = composerImpl.h(chatViewModel) or composerImpl.h(message)
        var reportFlowSlot = composerImpl.K()
        if (reportFlowChanged || reportFlowSlot === f0.l_2.a) {
            reportFlowSlot = EventTextContent(8, chatViewModel, message)
            composerImpl.e0(reportFlowSlot)
        }
        val onReportFlow = reportFlowSlot as Function1<*, *>
        composerImpl.p(false)

        composerImpl.U(-1495967668)
        val extraClickChanged = composerImpl.h(chatViewModel) or composerImpl.h(message)
        var extraClickSlot = composerImpl.K()
        if (extraClickChanged || extraClickSlot === f0.l_2.a) {
            extraClickSlot = ChatActionHandler(chatViewModel, message, 3)
            composerImpl.e0(extraClickSlot)
        }
        val onExtraClick = extraClickSlot as Function0<*>
        composerImpl.p(false)

        composerImpl.U(-1495965028)
        val extra2ClickChanged = composerImpl.h(chatViewModel)
        var extra2ClickSlot = composerImpl.K()
        if (extra2ClickChanged || extra2ClickSlot === f0.l_2.a) {
            extra2ClickSlot = ChatViewModelCallback(chatViewModel, 0)
            composerImpl.e0(extra2ClickSlot)
        }
        val onExtra2Click = extra2ClickSlot as Function1<*, *>
        composerImpl.p(false)

        composerImpl.U(-1495953959)
        val replySubmitChanged = composerImpl.h(coroutineScope)
        var replySubmitSlot = composerImpl.K()
        if (replySubmitChanged || replySubmitSlot === f0.l_2.a) {
            replySubmitSlot = EventTextContent(7, coroutineScope, colors)
            composerImpl.e0(replySubmitSlot)
        }
        val onReplySubmit = replySubmitSlot as Function1<*, *>
        composerImpl.p(false)

        MessageBubbleKt.MessageBubble(
            paddingModifier,
            message,
            hasNext,
            hasPrev,
            compact,
            fromTimestamp,
            toTimestamp,
            presenceArg,
            queryArg,
            isHighlighted,
            targetIndex,
            selectionActive,
            onLongPress,
            onSwipe,
            onDoubleTap,
            onReplyClick,
            onAddressClick,
            onCallClick,
            onVideoCallClick,
            onSwitchSimClick,
            onReportFlow,
            onExtraClick,
            onExtra2Click,
            onReplySubmit,
            composerImpl,
            64, 0, 0
        )

        composerImpl.U(-1495943403)
        val alignment = r0.b_2.h
        if (unreadIndex != null && index == unreadIndex) {
            val dividerPadding = androidx.compose.foundation.layout.a_2.l(
                androidx.compose.foundation.layout.c_2.e(r0.n_2.d, 1.0f),
                0.0f, 10.0f, 1
            )
            val measurePolicy = C.u_2.e(alignment, false)
            val keyHash = composerImpl.P
            val localMap = composerImpl.m()
            val materialized = r0.a_2.d(composerImpl, dividerPadding)
            val nodeFactory = Q0.j_2.b
            composerImpl.Y()
            if (composerImpl.O) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.h0()
            }
            f0.d_2.V(Q0.j_2.f, composerImpl, measurePolicy)
            f0.d_2.V(Q0.j_2.e, composerImpl, localMap)
            val setKeyHash = Q0.j_2.g
            if (composerImpl.O || composerImpl.K() != keyHash) {
                s1.a_2.i(keyHash, composerImpl, keyHash, setKeyHash)
            }
            f0.d_2.V(Q0.j_2.d, composerImpl, materialized)
            g5.a(
                null, K.f_2.a(16), (composerImpl.k(app.render.F0_2.a) as app.render.D0_2).c, 0L, 0.0f, 0.0f, null,
                ChatItemLambdas.unreadLabel, composerImpl, 12582912, 121
            )
            composerImpl.p(true)
        }
        composerImpl.p(false)

        if (showDateDivider) {
            val datePadding = androidx.compose.foundation.layout.a_2.l(
                androidx.compose.foundation.layout.c_2.e(r0.n_2.d, 1.0f),
                0.0f, 12.0f, 1
            )
            val measurePolicy = C.u_2.e(alignment, false)
            val keyHash = composerImpl.P
            val localMap = composerImpl.m()
            val materialized = r0.a_2.d(composerImpl, datePadding)
            val nodeFactory = Q0.j_2.b
            composerImpl.Y()
            if (composerImpl.O) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.h0()
            }
            f0.d_2.V(Q0.j_2.f, composerImpl, measurePolicy)
            f0.d_2.V(Q0.j_2.e, composerImpl, localMap)
            val setKeyHash = Q0.j_2.g
            if (composerImpl.O || composerImpl.K() != keyHash) {
                s1.a_2.i(keyHash, composerImpl, keyHash, setKeyHash)
            }
            f0.d_2.V(Q0.j_2.d, composerImpl, materialized)
            g5.a(
                null, K.f_2.a(16), (composerImpl.k(app.render.F0_2.a) as app.render.D0_2).G, 0L, 0.0f, 0.0f, null,
                n0.f_2.b(237669653, DateHeaderContent(message, 0), composerImpl), composerImpl, 12582912, 121
            )
            composerImpl.p(true)
        }
    }
}
