/*
 * Renders one of six Compose sections, picked by variant, from two untyped captures, first and
 * second, which each branch casts to the type it needs. Branch 0 puts chat bar content on a
 * full-width surface, branch 1 decorates a text field with a placeholder, branch 3 builds a titled
 * row with two buttons, and branch 4 and the else branch draw a settings switch with a note. Most
 * branches read the changed bit mask first and may return early. The layout branches build nodes
 * through the same fixed sequence of composer calls.
 */
package app.chat.ui

import I0.SpamSettingsItems
import S3.ModelCallbacks
import app.render.C5
import app.render.g5
import app.render.l6
import app.render.m6
import com.message.app.presentation.viewmodel.ChatViewModel
import com.message.app.presentation.viewmodel.KidModeSettingsViewModel
import com.message.app.presentation.viewmodel.SpamSettingsViewModel
import f0.d_2
import app.ui.conversation.ComposableContent
import app.settings.screen.ModelActions
import t2.KidModeSettingsItems

class ComposeSectionRenderer(
    val variant: Int,
    val first: Any?,
    val second: Any?
) : J3.f_2 {
    /**
     * receiver is used only by branch 1, as the inner text field. Branches 0 and 2 ignore
     * changedArg, and every branch returns unit.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // Branches 4 and else compare impl.K() to this value by identity, which tells an empty
        // slot apart from a stored callback.
        val empty = f0.l_2.a
        val modifier = r0.n_2.d
        val unit = v3.y_2.a
        return when (variant) {
            0 -> {
                val composer = composerArg as f0.m_2
                // The bar color is field u of the value read for key app.render.F0_2.a; other
                // branches read fields s and i of the same value for text colors.
                val surfaceColor = ((composer as f0.q_2).k(app.render.F0_2.a) as app.render.D0_2).u
                // The ChatViewModel and state from first and second reach ChatBarContent through a
                // lambda that n0.f_2.b wraps under a fixed key.
                g5.a(
                    androidx.compose.foundation.layout.c_2.e(modifier, 1.0f), null, surfaceColor, 0L, 0.0f, 0.0f, null,
                    n0.f_2.b(-1850219300, ChatBarContent(first as ChatViewModel, second as f0.a0_2), composer),
                    composer, 12582918, 122
                )
                unit
            }
            1 -> {
                val innerTextField = receiver as J3.e_2
                val composer = composerArg as f0.m_2
                var changed = (changedArg as Number).toInt()
                // When bits 6 are clear, the branch asks impl.h about innerTextField and records 4
                // if it reports a change or 2 if it does not.
                if ((changed and 6) == 0) {
                    changed = changed or (if (!(composer as f0.q_2).h(innerTextField)) 2 else 4)
                }
                // For example, changed 16 has bits 6 clear and h returns false, so changed becomes
                // 18, and 18 and 0x13 is 18; if impl.B() is true, impl.O() runs and nothing is
                // emitted. Changed 20 gives 20 and 0x13 = 16, so it never skips.
                if ((changed and 0x13) == 18) {
                    val skipImpl = composer as f0.q_2
                    if (skipImpl.B()) {
                        skipImpl.O()
                        return unit
                    }
                }
                // Box layout holding the placeholder and the inner text field
                val boxPolicy = C.u_2.e(r0.b_2.d, false)
                val impl = composer as f0.q_2
                val keyHash = impl.P
                val locals = impl.m()
                val materialized = r0.a_2.d(composer, modifier)
                val createNode = Q0.j_2.b
                // The node sequence, shared with branch 3, is: impl.Y(), then impl.l(createNode)
                // when impl.O is true or impl.h0() otherwise, then measure policy, locals, key
                // hash and modifier in that order. impl.p(true) after the children closes it.
                impl.Y()
                if (impl.O) {
                    impl.l(createNode)
                } else {
                    impl.h0()
                }
                d_2.V(Q0.j_2.f, composer, boxPolicy)
                d_2.V(Q0.j_2.e, composer, locals)
                val setKeyHash = Q0.j_2.g
                // The key hash is written only while impl.O is true or when impl.K() differs from
                // impl.P.
                if (impl.O || impl.K() != keyHash) {
                    s1.a_2.i(keyHash, impl, keyHash, setKeyHash)
                }
                d_2.V(Q0.j_2.d, composer, materialized)
                // Opens a block under a fixed key that impl.p(false) closes whether or not a
                // placeholder was emitted, so the block stays balanced for empty and non-empty
                // text.
                impl.U(326812613)
                // The placeholder shows only while the text state in second holds an empty string.
                if (((second as f0.a0_2).value as String).length == 0) {
                    // The choice between two placeholder strings depends on whether the collection
                    // in first is empty.
                    val placeholder = if ((first as p0.p_2).isEmpty()) {
                        Y.b_2.i(impl, 1541385590, 2131820880, composer, false)
                    } else {
                        Y.b_2.i(impl, 1541513465, 2131820878, composer, false)
                    }
                    val placeholderStyle = (impl.k(m6.a) as l6).j
                    C5.b(
                        placeholder, null, (impl.k(app.render.F0_2.a) as app.render.D0_2).s, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, placeholderStyle, composer, 0, 0, 65530
                    )
                }
                impl.p(false)
                // Only bits 0xe of changed are forwarded, which are the bits the check above set
                // for this argument; the text field is emitted after the placeholder inside the
                // same node.
                innerTextField.invoke(composer, changed and 0xe)
                impl.p(true)
                unit
            }
            2 -> {
                val composer = composerArg as f0.m_2
                // The enabled flag is read from the state in second on each run, and this branch
                // has no skip check.
                val enabled = (second as f0.R0_2).value as Boolean
                b0.r2_2.a(first as J3.a_2, null, enabled, null, 0L, 0L, null, null, composer, 54)
                unit
            }
            3 -> {
                val composer = composerArg as f0.m_2
                val changed = (changedArg as Number).toInt()
                // For example, changed 16 may skip because bit 1 is clear and bit 16 is set; 17
                // and 0 never skip. Branches 4 and else use the same test.
                if ((changed and 0x11) == 16) {
                    val skipImpl = composer as f0.q_2
                    if (skipImpl.B()) {
                        skipImpl.O()
                        return unit
                    }
                }
                val fullWidth = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
                val largePadding = 12f
                val smallPadding = 4f
                // Padding values 12, 12, 4 and 4 go to a_2.m in that order on the full-width
                // modifier.
                val rowModifier = androidx.compose.foundation.layout.a_2.m(
                    fullWidth, largePadding, largePadding, smallPadding, smallPadding
                )
                // Row: text column on the left, action buttons on the right
                val verticalAlignment = r0.b_2.m
                val rowPolicy = C.F0_2.b(C.n_2.a, verticalAlignment, composer, 48)
                val impl = composer as f0.q_2
                val rowKeyHash = impl.P
                val rowLocals = impl.m()
                val rowMaterialized = r0.a_2.d(composer, rowModifier)
                val createNode = Q0.j_2.b
                impl.Y()
                if (impl.O) {
                    impl.l(createNode)
                } else {
                    impl.h0()
                }
                val setMeasurePolicy = Q0.j_2.f
                d_2.V(setMeasurePolicy, composer, rowPolicy)
                val setLocals = Q0.j_2.e
                d_2.V(setLocals, composer, rowLocals)
                val setKeyHash = Q0.j_2.g
                if (impl.O || impl.K() != rowKeyHash) {
                    s1.a_2.i(rowKeyHash, impl, rowKeyHash, setKeyHash)
                }
                val setModifier = Q0.j_2.d
                d_2.V(setModifier, composer, rowMaterialized)
                val columnModifier = C.J0_2.a.a(1.0f, true)
                val columnPolicy = C.D_2.a(C.n_2.c, r0.b_2.p, composer, 0)
                val columnKeyHash = impl.P
                val columnLocals = impl.m()
                val columnMaterialized = r0.a_2.d(composer, columnModifier)
                impl.Y()
                if (impl.O) {
                    impl.l(createNode)
                } else {
                    impl.h0()
                }
                d_2.V(setMeasurePolicy, composer, columnPolicy)
                d_2.V(setLocals, composer, columnLocals)
                if (impl.O || impl.K() != columnKeyHash) {
                    s1.a_2.i(columnKeyHash, impl, columnKeyHash, setKeyHash)
                }
                d_2.V(setModifier, composer, columnMaterialized)
                val title = P1.L_2.d0(composer, 2131820727)
                val titleStyle = (impl.k(m6.a) as l6).k
                val titleWeight = e1.z_2.j
                C5.b(
                    title, null, (impl.k(app.render.F0_2.a) as app.render.D0_2).i, 0L, null, titleWeight, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, titleStyle, composer, 196608, 0, 65498
                )
                val subtitle = P1.L_2.d0(composer, 2131820726)
                val subtitleStyle = (impl.k(m6.a) as l6).l
                C5.b(
                    subtitle, null, (impl.k(app.render.F0_2.a) as app.render.D0_2).i, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, subtitleStyle, composer, 0, 0, 65530
                )
                // This button runs the callback in second and is emitted before the column closes,
                // so it is a child of the column and comes after the subtitle.
                app.render.S2_2.l(
                    second as J3.a_2, null, false, null, null, null, null, null, null,
                    ComposableContent.textButtonContent, composer, 805306368, 510
                )
                // Closes the column; the next impl.p(true) closes the row, so the two calls must
                // stay paired with the two impl.Y() calls above.
                impl.p(true)
                val iconButtonSize = androidx.compose.foundation.layout.c_2.o(modifier, 48f)
                // The icon button runs the callback in first and gets a fixed size of 48.
                app.render.S2_2.h(
                    first as J3.a_2, iconButtonSize, false, null, null, ComposableContent.iconButtonContent,
                    composer, 196656, 28
                )
                impl.p(true)
                unit
            }
            4 -> {
                val composer = composerArg as f0.m_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16) {
                    val skipImpl = composer as f0.q_2
                    if (skipImpl.B()) {
                        skipImpl.O()
                        return unit
                    }
                }
                val title = P1.L_2.d0(composer, 2131820983)
                val description = P1.L_2.d0(composer, 2131820984)
                val isOn = (second as f0.a0_2).value as Boolean
                val impl = composer as f0.q_2
                // Opens a group under a fixed key around the callback lookup; impl.p(false) closes
                // it before the switch is drawn.
                impl.U(1456655212)
                val toggleViewModel = first as KidModeSettingsViewModel
                val modelChanged = impl.h(toggleViewModel)
                var callback = impl.K()
                // The callback is rebuilt only if impl.h reports that the view model in first
                // changed or the slot still holds the empty sentinel. The new ModelCallbacks,
                // built with 18, is stored by impl.e0; otherwise the stored one is reused.
                if (modelChanged || callback === empty) {
                    callback = ModelCallbacks(toggleViewModel, 18)
                    impl.e0(callback)
                }
                val onToggle = callback as J3.c_2
                impl.p(false)
                // isOn is read from the state in second on each run, while onToggle is the cached
                // callback.
                KidModeSettingsItems.switchItem(title, description, isOn, onToggle, impl, 0)
                val note = P1.L_2.d0(impl, 2131820985)
                val noteStyle = (impl.k(m6.a) as l6).l
                val noteColor = (impl.k(app.render.F0_2.a) as app.render.D0_2).s
                C5.b(
                    note, androidx.compose.foundation.layout.a_2.l(modifier, 16f, 0.0f, 2), noteColor, 0L, null, null,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, noteStyle, impl, 48, 0, 65528
                )
                // Only this branch follows the note with C.f_2.b on an 8-sized modifier and a call
                // to S2_2.g.
                C.f_2.b(impl, androidx.compose.foundation.layout.c_2.g(modifier, 8f))
                app.render.S2_2.g(null, 0.0f, 0L, impl, 0, 7)
                unit
            }
            else -> {
                val composer = composerArg as f0.m_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16) {
                    val skipImpl = composer as f0.q_2
                    if (skipImpl.B()) {
                        skipImpl.O()
                        return unit
                    }
                }
                // Any variant outside 0 to 4 lands here, negative ones included, and gets a
                // section header before the switch and note.
                SpamSettingsItems.sectionHeader(P1.L_2.d0(composer, 2131821234), composer, 0)
                val title = P1.L_2.d0(composer, 2131820939)
                val description = P1.L_2.d0(composer, 2131820940)
                val isOn = (second as f0.a0_2).value as Boolean
                val impl = composer as f0.q_2
                impl.U(1983596286)
                val spamViewModel = first as SpamSettingsViewModel
                val modelChanged = impl.h(spamViewModel)
                var callback = impl.K()
                // Uses the same caching as branch 4, but builds ModelActions with 2 from the spam
                // view model.
                if (modelChanged || callback === empty) {
                    callback = ModelActions(spamViewModel, 2)
                    impl.e0(callback)
                }
                val onToggle = callback as J3.c_2
                impl.p(false)
                SpamSettingsItems.switchItem(title, description, isOn, onToggle, impl, 0)
                val note = P1.L_2.d0(impl, 2131821061)
                val noteStyle = (impl.k(m6.a) as l6).l
                val noteColor = (impl.k(app.render.F0_2.a) as app.render.D0_2).s
                C5.b(
                    note, androidx.compose.foundation.layout.a_2.l(modifier, 16f, 0.0f, 2), noteColor, 0L, null, null,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, noteStyle, impl, 48, 0, 65528
                )
                unit
            }
        }
    }
}
