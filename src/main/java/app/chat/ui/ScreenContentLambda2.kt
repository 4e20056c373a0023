/*
 * Composable content lambda with four behaviours chosen by variant. Variants 0 and 2, and any
 * value other than 0, 1 or 2, each remember a click action built from haptic feedback, a view
 * model, pulseColor and a state. Each then passes that action, with a button content object, to
 * the same S2_2.l call, and they differ only in view model type and action class. Variant 1 lays
 * out a quoted message: a bar followed either by the body alone for a deleted quote, or by a
 * sender-and-body column plus an optional thumbnail. The three Any? slots are untyped and each
 * branch casts them, so the constructor used must match the variant.
 */
package app.chat.ui

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModel
import app.gif.HapticFeedback
import app.messages.QuotedMessagePreview
import app.quarantine.QuarantineButtonContent
import app.scheduled.ScheduledButtonAction
import app.scheduled.ScheduledButtonContent
import app.render.C5
import app.render.l6
import app.render.m6
import coil3.compose.SingletonAsyncImageKt
import com.message.app.presentation.viewmodel.ChatViewModel
import com.message.app.presentation.viewmodel.QuarantineViewModel
import com.message.app.presentation.viewmodel.ScheduledMessagesViewModel

class ScreenContentLambda2 : (Composer, Int) -> Unit {
    /**
     * Selects the branch in invoke. The quote constructor always sets 1, and the other constructor
     * takes the value from its caller.
     */
    val variant: Int
    val pulseColor: Long
    /**
     * For a quote these slots hold the preview, body and sender name. For a button they hold the
     * haptic feedback, view model and state.
     */
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(pulseColor: Long, preview: QuotedMessagePreview, body: String, senderName: String) {
        variant = 1
        this.pulseColor = pulseColor
        first = preview
        second = body
        third = senderName
    }

    constructor(hapticFeedback: HapticFeedback, viewModel: ViewModel, pulseColor: Long, state: MutableState<*>, variant: Int) {
        this.variant = variant
        first = hapticFeedback
        second = viewModel
        this.pulseColor = pulseColor
        third = state
    }

    override fun invoke(composer: Composer, changed: Int) {
        when (variant) {
            0 -> {
                // Skips the whole body when the low two bits of changed equal 2 and the composer
                // allows skipping. For example, changed = 6 gives 6 and 3 = 2, so the body is
                // skipped.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(-1269055618)
                    val hapticFeedback = first as HapticFeedback
                    val viewModel = second as ChatViewModel
                    val state = third as MutableState<*>
                    // changedInstance compares the view model by identity, while changed compares
                    // by equality. The non-short-circuit or makes every check run, because each
                    // changed call also stores its argument in the slot table.
                    val invalid = composer.changed(hapticFeedback) or composer.changedInstance(viewModel) or
                        composer.changed(pulseColor) or composer.changed(state)
                    var onClick = composer.rememberedValue()
                    // Builds a new action only on first composition, when the slot still holds
                    // Composer.Empty, or when any input changed. Otherwise it reuses the stored
                    // lambda, keeping its identity stable.
                    if (invalid || onClick === Composer.Empty) {
                        onClick = DialogButtonAction(hapticFeedback, viewModel, pulseColor, state, 0)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    // Variant 0 pairs DialogButtonAction mode 0 with the chat view model and
                    // ChatButtonContent.
                    app.render.S2_2.l(onClick as () -> Unit, null, false, null, null, null, null, null, null, ChatButtonContent.buttonContent, composer, 805306368, 510)
                }
            }
            1 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val rowModifier = androidx.compose.foundation.layout.a_2.g()
                    val verticalAlignment = r0.b_2.n
                    val rowPolicy = C.F0_2.b(C.n_2.a, verticalAlignment, composer, 48)
                    val rowHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowMaterialized = r0.a_2.d(composer, rowModifier)
                    val nodeFactory = Q0.j_2.b
                    // Creates the node on first insertion and reuses the existing one on later
                    // recompositions. The setters below then push the measure policy, composition
                    // locals and modifier into it.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = Q0.j_2.f
                    f0.d_2.V(setMeasurePolicy, composer, rowPolicy)
                    val setLocals = Q0.j_2.e
                    f0.d_2.V(setLocals, composer, rowLocals)
                    val setKeyHash = Q0.j_2.g
                    // The key hash is reapplied only when inserting or when it differs from the
                    // remembered value, which avoids a redundant update on each recomposition.
                    if (composer.inserting || composer.rememberedValue() != rowHash) {
                        composer.updateRememberedValue(rowHash)
                        composer.apply(rowHash, setKeyHash)
                    }
                    val setModifier = Q0.j_2.d
                    f0.d_2.V(setModifier, composer, rowMaterialized)
                    // Vertical bar at the start of the quote
                    val barModifier = androidx.compose.foundation.layout.c_2.c(androidx.compose.foundation.layout.c_2.s(Modifier, 3f), 1.0f)
                    val color = pulseColor
                    C.u_2.a(androidx.compose.foundation.a_2.b(barModifier, y0.t_2.b(color, 0.55f), y0.N_2.a), composer, 0)
                    val preview = first as QuotedMessagePreview
                    val isDeleted = preview.isDeleted
                    val body = second as String
                    // The two branches use different replace group keys, so flipping isDeleted
                    // replaces the content instead of reusing the other branch's slots.
                    if (isDeleted) {
                        composer.startReplaceGroup(153904870)
                        val typography = m6.a
                        val style = (composer.consume(typography) as l6).l
                        val textColor = y0.t_2.b(color, 0.75f)
                        // A deleted quote shows only the body text, with no sender line and no
                        // thumbnail.
                        C5.b(body, androidx.compose.foundation.layout.a_2.k(Modifier, 10f, 8f), textColor, 0L, e1.v_2(1), null,
                            null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 48, 0, 65512)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(154291781)
                        if (!(1.0f > 0.0)) {
                            throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                        }
                        // Gives the inner column a layout weight of 1 without requiring it to
                        // fill, so it sizes within the space its unweighted siblings leave.
                        val element = LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), false)
                        val gap = 6f
                        val columnModifier = androidx.compose.foundation.layout.a_2.k(element, 10f, gap)
                        val columnPolicy = C.D_2.a(C.n_2.c, r0.b_2.p, composer, 0)
                        val columnHash = composer.compoundKeyHash
                        val columnLocals = composer.currentCompositionLocalMap
                        val columnMaterialized = r0.a_2.d(composer, columnModifier)
                        // The inner node reuses the outer node's factory and setters. Only its
                        // measure policy, locals, key hash and modifier differ.
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        f0.d_2.V(setMeasurePolicy, composer, columnPolicy)
                        f0.d_2.V(setLocals, composer, columnLocals)
                        if (composer.inserting || composer.rememberedValue() != columnHash) {
                            composer.updateRememberedValue(columnHash)
                            composer.apply(columnHash, setKeyHash)
                        }
                        f0.d_2.V(setModifier, composer, columnMaterialized)
                        val typography = m6.a
                        val senderStyle = (composer.consume(typography) as l6).n
                        // The sender name comes from the third slot. Sender and body read separate
                        // text styles from the same composition local.
                        C5.b(third as String, null, color, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                            senderStyle, composer, 0, 3120, 55290)
                        val bodyStyle = (composer.consume(typography) as l6).l
                        C5.b(body, null, y0.t_2.b(color, 0.8f), 0L, null, null, null, 0L, null, null, 0L, 2, false, 2, 0,
                            null, bodyStyle, composer, 0, 3120, 55290)
                        // Closing the inner node here makes the thumbnail a sibling of the text
                        // column inside the outer node, not a child of the column.
                        composer.endNode()
                        val thumbnailUrl = preview.thumbnailUrl
                        // The thumbnail is drawn only when the preview carries a URL. The gap
                        // value of 6 is reused as its padding.
                        if (thumbnailUrl != null) {
                            SingletonAsyncImageKt.AsyncImage_10Xjiaw(thumbnailUrl, null,
                                p3.r1_2.c(androidx.compose.foundation.layout.c_2.o(androidx.compose.foundation.layout.a_2.n(Modifier,
                                    0f, 0f, gap, 0f, 11), 40f), K.f_2.a(8f)), null, null, null, O0.i_2.a, 0f,
                                null, 0, false, composer, 1572912, 0, 1976)
                        }
                        composer.endReplaceGroup()
                    }
                    // Closes the outer node for both branches, which is why it sits after each
                    // group ends.
                    composer.endNode()
                }
            }
            2 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(-1121733107)
                    val hapticFeedback = first as HapticFeedback
                    val viewModel = second as QuarantineViewModel
                    val state = third as MutableState<*>
                    val invalid = composer.changed(hapticFeedback) or composer.changedInstance(viewModel) or
                        composer.changed(pulseColor) or composer.changed(state)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === Composer.Empty) {
                        // Variant 2 differs from variant 0 only in the quarantine view model,
                        // DialogButtonAction mode 1 and QuarantineButtonContent.
                        onClick = DialogButtonAction(hapticFeedback, viewModel, pulseColor, state, 1)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    app.render.S2_2.l(onClick as () -> Unit, null, false, null, null, null, null, null, null, QuarantineButtonContent.buttonContent, composer, 805306368, 510)
                }
            }
            else -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(-1534352374)
                    val hapticFeedback = first as HapticFeedback
                    val viewModel = second as ScheduledMessagesViewModel
                    val state = third as MutableState<*>
                    val invalid = composer.changed(hapticFeedback) or composer.changedInstance(viewModel) or
                        composer.changed(pulseColor) or composer.changed(state)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === Composer.Empty) {
                        // Every variant other than 0, 1 and 2 builds a ScheduledButtonAction for
                        // the scheduled messages view model and uses ScheduledButtonContent.
                        onClick = ScheduledButtonAction(hapticFeedback, viewModel, pulseColor, state, 1)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    app.render.S2_2.l(onClick as () -> Unit, null, false, null, null, null, null, null, null, ScheduledButtonContent.buttonContent, composer, 805306368, 510)
                }
            }
        }
    }
}
