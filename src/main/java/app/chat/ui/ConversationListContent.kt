/*
 * Renders four kinds of conversation list content from one class, casting primary, secondary and
 * state differently for each kind. Kind 0 shows a timed banner for a non-null message. Kind 1
 * shows a row of recipient chips followed by a query text field. Kind 2 shows one entry per
 * ConversationFilter, and any other kind shows two fixed list rows, each followed by S2_2.g. Every
 * callback is reused across passes: each block opened by biometric.U reads a slot with
 * biometric.K, rebuilds the wrapper only when an input check returns true or the slot holds the
 * f0.l_2.a sentinel, stores it with e0, and closes with q.p(false).
 */
package app.chat.ui

import actions.ClickAction
import androidx.compose.foundation.layout.VerticalAlignElement
import app.render.C5
import app.render.l6
import app.render.m6
import callbacks.StateCallback
import callbacks.StateLambda
import com.message.app.R
import com.message.app.presentation.viewmodel.ConversationListViewModel
import filters.ConversationFilter
import input.RecipientHandler
import listitems.ListItemContents
import recipients.AvatarContent
import recipients.ItemContent
import recipients.Recipient
import recipients.RecipientIcons
import recipients.RecipientKeyHandler

// Content lambdas of the conversation list screen; [kind] selects which one runs.
class ConversationListContent(
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?,
    @JvmField val state: f0.a0_2,
    @JvmField val kind: Int,
) : (Any?, f0.m_2, Int) -> Unit {

    /**
     * The parameter order differs from the fields. The first argument becomes state, the message
     * read in kind 0. primary is the holder handed to the dismiss wrapper, and secondary must hold
     * a Number used as the banner duration.
     */
    constructor(state: f0.a0_2, primary: f0.a0_2, secondary: f0.a0_2) : this(primary, secondary, state, 0)

    /**
     * Stores recipients as primary and the handler as secondary for kind 1. state becomes the
     * query holder shared by the text field, key handler and change callback.
     */
    constructor(state: f0.a0_2, handler: RecipientHandler, recipients: p0.p_2) : this(recipients, handler, state, 1)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?, composer: f0.m_2, changed: Int) {
        // A slot read that returns this object forces the wrapper to be built, even when no input
        // check returned true.
        val empty = f0.l_2.a
        when (kind) {
            0 -> {
                // A null message renders nothing, and primary and secondary are not read at all in
                // that case. When a message is present, secondary must hold a Number, so an Int of
                // 3000 becomes 3000L.
                val message = state.value as String?
                if (message != null) {
                    val duration = ((secondary as f0.a0_2).value as Number).toLong()
                    val q = composer as f0.q_2
                    biometric.U(-639217459)
                    val visibleState = primary as f0.a0_2
                    val invalid = q.f(visibleState)
                    var remembered = biometric.K()
                    if (invalid || remembered === empty) {
                        remembered = StateLambda(visibleState, 15)
                        q.e0(remembered)
                    }
                    val onDismiss = remembered as () -> Unit
                    q.p(false)
                    TimedBanner.show(message, duration, onDismiss, q, 0)
                }
            }
            1 -> {
                val rowScope = receiver as C.e0_2
                // Example: changed 16 with f(rowScope) false gives 16 or 2 = 18, which masks to
                // 18, so the skip check runs. With f true it gives 20, which masks to 16, so the
                // content always renders.
                if ((0x13 and (if ((changed and 6) == 0) changed or (if ((composer as f0.q_2).f(rowScope)) 4 else 2) else changed)) == 18) {
                    val skipping = composer as f0.q_2
                    if (skipping.B()) {
                        skipping.O()
                        return
                    }
                }
                val label = P1.L_2.d0(composer, R.string.chat_root_conversations)
                val typographyKey = m6.a
                val q = composer as f0.q_2
                val labelStyle = (q.k(typographyKey) as l6).j
                val labelColor = (q.k(app.render.F0_2.a) as app.render.D0_2).s
                C5.b(
                    label,
                    androidx.compose.foundation.layout.a_2.l(VerticalAlignElement(), 0.0f, 8, 1),
                    labelColor,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    labelStyle,
                    composer,
                    0,
                    0,
                    65528,
                )
                // This group stays open across the whole loop and is closed by q.p(false) after
                // it, so each recipient's own U/p pair nests inside it. Moving either call
                // unbalances the pairs.
                biometric.U(591008430)
                val recipients = primary as p0.p_2
                val iterator = recipients.listIterator()
                val handler = secondary as RecipientHandler
                while (iterator.hasNext()) {
                    val recipient = iterator.next() as Recipient
                    // A blank name falls back to the address: name "  " with address "555" gives
                    // the title "555". The title feeds the chip label, the item content and the
                    // avatar content alike.
                    var title = recipient.name
                    if (title.isBlank()) {
                        title = recipient.address
                    }
                    val element = VerticalAlignElement()
                    biometric.U(582698046)
                    // The wrapper is rebuilt when any of handler, recipients or this recipient
                    // fails its check, so each chip's ClickAction carries its own recipient.
                    val invalid = q.f(handler) or q.f(recipients) or q.f(recipient)
                    var remembered = biometric.K()
                    if (invalid || remembered === empty) {
                        remembered = ClickAction(handler, recipients, recipient, 11)
                        q.e0(remembered)
                    }
                    val onChipClick = remembered as () -> Unit
                    q.p(false)
                    b0.t0_2.c(
                        onChipClick,
                        n0.f_2.b(-613707422, StringContent(title, 10), q),
                        element,
                        false,
                        null,
                        n0.f_2.b(-2004465306, ItemContent(0, title, recipient), q),
                        n0.f_2.b(-204671129, AvatarContent(title), q),
                        null,
                        null,
                        null,
                        null,
                        null,
                        q,
                        14156166,
                        0,
                    )
                }
                q.p(false)
                val icon = RecipientIcons.icon
                // The query may be null and is passed to the field unchanged.
                val query = state.value as String?
                val fieldModifier = androidx.compose.foundation.layout.a_2.l(
                    rowScope.a(1.0f, true).then(VerticalAlignElement()),
                    0.0f,
                    12,
                    1,
                )
                biometric.U(591087314)
                // The key handler is built from state, handler and recipients, so it is rebuilt
                // when any one of the three checks returns true.
                val keyInvalid = q.f(state) or q.f(recipients) or q.f(handler)
                var rememberedKey = biometric.K()
                if (keyInvalid || rememberedKey === empty) {
                    rememberedKey = RecipientKeyHandler(state, handler, recipients)
                    q.e0(rememberedKey)
                }
                val onKeyEvent = rememberedKey as (Any?) -> Boolean
                q.p(false)
                // The key handler is attached on top of the modifiers built above, so it applies
                // to the text field itself.
                val keyModifier = androidx.compose.ui.input.key.a_2.b(fieldModifier, onKeyEvent)
                val baseStyle = (q.k(m6.a) as l6).j
                val colorsKey = app.render.F0_2.a
                // The field's text style is the base typography style recoloured with colour q of
                // the set read under colorsKey. The cursor brush uses colour a of the same set.
                val textStyle = Z0.K_2.a(baseStyle, (q.k(colorsKey) as app.render.D0_2).q, 0L, null, null, 0L, 0, 0L, null, null, 16777214)
                val cursorBrush = y0.V((q.k(colorsKey) as app.render.D0_2).a)
                val keyboardOptions = L.w0_2(null, 0, 6, 119)
                biometric.U(591061481)
                val textInvalid = q.f(state)
                var rememberedChange = biometric.K()
                if (textInvalid || rememberedChange === empty) {
                    // This wrapper depends only on state, so it is rebuilt only when that check
                    // returns true or the slot is empty.
                    rememberedChange = StateCallback(state, 12)
                    q.e0(rememberedChange)
                }
                val onValueChange = rememberedChange as (Any?) -> Unit
                q.p(false)
                // ListStateContent receives the same recipients and state that the chip loop and
                // the key handler use.
                L.z_2.d(
                    query,
                    onValueChange,
                    keyModifier,
                    false,
                    false,
                    textStyle,
                    keyboardOptions,
                    null,
                    true,
                    0,
                    0,
                    null,
                    null,
                    null,
                    cursorBrush,
                    n0.f_2.b(-1941615691, ListStateContent(1, recipients, state), q),
                    q,
                    102236160,
                    196608,
                    16024,
                )
            }
            2 -> {
                // Example: changed 16 masks to 16 and may skip if B() is true, while changed 17
                // masks to 17 and always renders.
                if ((changed and 0x11) == 16) {
                    val skipping = composer as f0.q_2
                    if (skipping.B()) {
                        skipping.O()
                        return
                    }
                }
                // Emits one entry per enum constant, in declaration order. secondary is cast to
                // ConversationFilter on each pass and given to ItemContent together with each
                // filter.
                for (filter in ConversationFilter.entries) {
                    val text = n0.f_2.b(-1424114805, ItemContent(1, filter, secondary as ConversationFilter), composer)
                    val q = composer as f0.q_2
                    biometric.U(341578498)
                    val model = primary as ConversationListViewModel
                    // The model is checked with h while the filter is checked with f. The
                    // resulting wrapper is built from model, filter and state.
                    val invalid = q.h(model) or q.f(filter)
                    var remembered = biometric.K()
                    if (invalid || remembered === empty) {
                        remembered = ClickAction(model, filter, state, 12)
                        q.e0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    q.p(false)
                    b0.u_2.b(text, onClick, null, null, null, false, null, null, null, q, 6, 508)
                }
            }
            else -> {
                if ((changed and 0x11) == 16) {
                    val skipping = composer as f0.q_2
                    if (skipping.B()) {
                        skipping.O()
                        return
                    }
                }
                val d = r0.n_2.d
                val q = composer as f0.q_2
                biometric.U(1456763687)
                // In this branch, primary and secondary must both be () -> Unit; each one becomes
                // the click of one row.
                val firstAction = primary as () -> Unit
                val firstInvalid = q.f(firstAction)
                var rememberedFirst = biometric.K()
                if (firstInvalid || rememberedFirst === empty) {
                    rememberedFirst = coil3.network.okhttp.a_2(firstAction, 19)
                    q.e0(rememberedFirst)
                }
                val onFirstClick = rememberedFirst as () -> Unit
                q.p(false)
                // Both rows start from the same base modifier r0.n_2.d and differ only in their
                // click wrapper.
                val firstModifier = androidx.compose.foundation.a_2.f(d, false, null, null, onFirstClick, 7)
                // The first row's fourth slot renders state through StateContent, while the second
                // row uses the fixed ListItemContents.secondSupporting.
                app.render.G2.a(
                    ListItemContents.firstHeadline,
                    firstModifier,
                    null,
                    n0.f_2.b(-201934817, StateContent(state, 20), q),
                    null,
                    null,
                    null,
                    0.0f,
                    0.0f,
                    q,
                    3078,
                    500,
                )
                // S2_2.g is called after each row, so this branch always ends with two
                // row-plus-S2_2.g pairs.
                app.render.S2_2.g(null, 0.0f, 0L, q, 0, 7)
                biometric.U(1456774950)
                val secondAction = secondary as () -> Unit
                val secondInvalid = q.f(secondAction)
                var rememberedSecond = biometric.K()
                if (secondInvalid || rememberedSecond === empty) {
                    rememberedSecond = coil3.network.okhttp.a_2(secondAction, 20)
                    q.e0(rememberedSecond)
                }
                val onSecondClick = rememberedSecond as () -> Unit
                q.p(false)
                val secondModifier = androidx.compose.foundation.a_2.f(d, false, null, null, onSecondClick, 7)
                app.render.G2.a(
                    ListItemContents.secondHeadline,
                    secondModifier,
                    null,
                    ListItemContents.secondSupporting,
                    null,
                    null,
                    null,
                    0.0f,
                    0.0f,
                    q,
                    3078,
                    500,
                )
                app.render.S2_2.g(null, 0.0f, 0L, q, 0, 7)
            }
        }
    }
}
