/*
 * Draws a small piece of chat or settings UI, picked by the variant number and fed by one shared
 * state holder. invoke receives a composer and a flags value, then runs the branch for the
 * variant. Each branch does one of three things: emits a button with an action object built around
 * the state, emits text chosen from the state's value, or, in variant 22, builds a node that holds
 * a title, a spacer and an input field. The class holds only its two constructor fields, so all
 * changing data lives in the state holder.
 */
package app.chat.ui

import app.gif.ComposableCache
import app.navigation2.StateResetAction
import app.navigation2.StateSetter
import app.newmessage.ui.EmptyStateContent
import app.settings.screen.ListDefaults
import app.settings.screen.PrimaryIconContent
import app.settings.screen.SecondaryIconContent
import app.settings.screen.SettingsAction
import app.settings.screen.SettingsChoices
import app.settings.screen.SettingsTabLambdas
import app.ui.conversation.ComposableLambdaCache
import app.ui.conversation.ConversationComposables
import app.render.C5
import app.render.l6
import app.render.m6
import f0.d_2
import helpers.ComposeHelpers
import labels.OptionLabels
import model.ModeChoice
import model.SelectableOption
import outlines.LayoutOutlines

/**
 * One instance serves exactly one branch, fixed by variant: 0 to 28 have their own branches, and
 * any other value, negatives included, goes to the else branch. The type that state.value is cast
 * to depends on the branch: Boolean, String, Number, SelectableOption or ModeChoice. The holder
 * passed in must therefore carry the matching type, or the cast in that branch throws a
 * ClassCastException.
 */
class ScreenContentLambda3(
    @JvmField val state: f0.a0_2,
    // Selects which composable body this lambda renders.
    @JvmField val variant: Int
) : J3.e_2 {

    /**
     * Body for variant 28. It reads state.value as a Boolean and shows one of two strings through
     * the common C5.b text call. It returns the same v3.y_2.a object that invoke returns from
     * every other branch.
     */
    private fun renderMessage(composerObject: Any?, changedFlags: Any?): Any {
        val composer = composerObject as f0.m_2
        // Worked example: flags 6 gives 6 and 3 = 2, so B() is asked and O() may end the body
        // early. Flags 7 gives 3, so the text is always produced, whatever B() would report.
        if (((changedFlags as Number).toInt() and 3) == 2 && (composer as f0.q_2).B()) {
            (composer as f0.q_2).O()
        } else {
            val text: String
            // true and false each load their own string with their own key. Each key is passed to
            // loadStringFlagged together with the composer.
            if (state.value as Boolean) {
                val impl = composer as f0.q_2
                text = ComposeHelpers.loadStringFlagged(impl, 1696747850, 2131821296, impl, false)
            } else {
                val impl = composer as f0.q_2
                text = ComposeHelpers.loadStringFlagged(impl, 1696857001, 2131821295, impl, false)
            }
            // Every plain text branch uses this same C5.b call and changes only the string.
            // Variant 22's title is the exception: it passes a different last mask and a
            // typography value.
            C5.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
        }
        return v3.y_2.a
    }

    /**
     * Each branch ends by returning unit, which is the same object renderMessage returns. So
     * callers always get that value back, whichever body ran.
     */
    override fun invoke(composerObject: Any?, changedFlags: Any?): Any? {
        // The remembered-value checks below compare against this object by identity (===). When
        // K() returns it, that branch builds a new action object and hands it to e0.
        val empty: f0.S_2 = f0.l_2.a
        val unit: v3.y_2 = v3.y_2.a
        // A local copy of the field. Every branch and every action constructor below gets this
        // same reference.
        val state = this.state
        // Every branch first skips its body when the composer reports nothing changed.
        when (variant) {
            0 -> {
                val composer = composerObject as f0.m_2
                // This is the same flags test as in renderMessage. For example, flags 2 or 6 lead
                // to the B() check, while 0, 1, 3 or 7 go straight to the body.
                if (((changedFlags as Number).toInt() and 3) == 2) {
                    val impl = composer as f0.q_2
                    if (impl.B()) {
                        impl.O()
                        return unit
                    }
                }
                val impl = composer as f0.q_2
                // The key passed to U differs in each branch and must stay unique. Every U call in
                // this class is followed by p(false) before the branch emits its button or text.
                // Even the throwing path in variant 26 makes both calls before it throws.
                impl.U(-1269038988)
                val changed = impl.f(state)
                var remembered = impl.K()
                // A new action is built when f(state) returns true or when K() returns the
                // sentinel. Otherwise the object from K() is used again, so the button keeps the
                // same action instance from one pass to the next.
                if (changed || remembered === empty) {
                    // Each branch gives StateResetAction its own second argument: 9, 10 and 11
                    // here, and 22 and 23 in variants 3 and 4. Moving a branch means keeping its
                    // number with it.
                    remembered = StateResetAction(state, 9)
                    impl.e0(remembered)
                }
                val action = remembered as J3.a_2
                impl.p(false)
                // The button gets the action as its first argument and the label lambda as its
                // tenth. impl is passed as the composer, and two flag values follow it.
                app.render.S2_2.l(action, null, false, null, null, null, null, null, null, ChatButtonLabels.primaryLabel, impl, 805306368, 510)
                return unit
            }
            1 -> {
                val composer = composerObject as f0.m_2
                if (((changedFlags as Number).toInt() and 3) == 2) {
                    val impl = composer as f0.q_2
                    if (impl.B()) {
                        impl.O()
                        return unit
                    }
                }
                val impl = composer as f0.q_2
                impl.U(-1018456084)
                val changed = impl.f(state)
                var remembered = impl.K()
                if (changed || remembered === empty) {
                    remembered = StateResetAction(state, 10)
                    impl.e0(remembered)
                }
                val action = remembered as J3.a_2
                impl.p(false)
                app.render.S2_2.l(action, null, false, null, null, null, null, null, null, ChatButtonLabels.secondaryLabel, impl, 805306368, 510)
                return unit
            }
            2 -> {
                val composer = composerObject as f0.m_2
                if (((changedFlags as Number).toInt() and 3) == 2) {
                    val impl = composer as f0.q_2
                    if (impl.B()) {
                        impl.O()
                        return unit
                    }
                }
                val impl = composer as f0.q_2
                impl.U(-1018398964)
                val changed = impl.f(state)
                var remembered = impl.K()
                if (changed || remembered === empty) {
                    remembered = StateResetAction(state, 11)
                    impl.e0(remembered)
                }
                val action = remembered as J3.a_2
                impl.p(false)
                app.render.S2_2.l(action, null, false, null, null, null, null, null, null, ChatButtonLabels.tertiaryLabel, impl, 805306368, 510)
                return unit
            }
            3 -> {
                val composer = composerObject as f0.m_2
                if (((changedFlags as Number).toInt() and 3) == 2) {
                    val impl = composer as f0.q_2
                    if (impl.B()) {
                        impl.O()
                        return unit
                    }
                }
                val impl = composer as f0.q_2
                impl.U(396030094)
                val changed = impl.f(state)
                var remembered = impl.K()
                if (changed || remembered === empty) {
                    remembered = StateResetAction(state, 22)
                    impl.e0(remembered)
                }
                val action = remembered as J3.a_2
                impl.p(false)
                // Variants 3 and 4 repeat the pattern of 0 to 2. They use the ChatDialogLabels
                // lambdas instead of ChatButtonLabels.
                app.render.S2_2.l(action, null, false, null, null, null, null, null, null, ChatDialogLabels.primaryLabel, impl, 805306368, 510)
                return unit
            }
            4 -> {
                val composer = composerObject as f0.m_2
                if (((changedFlags as Number).toInt() and 3) == 2) {
                    val impl = composer as f0.q_2
                    if (impl.B()) {
                        impl.O()
                        return unit
                    }
                }
                val impl = composer as f0.q_2
                impl.U(-845789276)
                val changed = impl.f(state)
                var remembered = impl.K()
                if (changed || remembered === empty) {
                    remembered = StateResetAction(state, 23)
                    impl.e0(remembered)
                }
                val action = remembered as J3.a_2
                impl.p(false)
                app.render.S2_2.l(action, null, false, null, null, null, null, null, null, ChatDialogLabels.secondaryLabel, impl, 805306368, 510)
                return unit
            }
            5 -> {
                val composer = composerObject as f0.m_2
                if (((changedFlags as Number).toInt() and 3) == 2) {
                    val impl = composer as f0.q_2
                    if (impl.B()) {
                        impl.O()
                        return unit
                    }
                }
                val impl = composer as f0.q_2
                impl.U(1497019773)
                // Unlike variants 0 to 4, this branch never calls f(state). ChatStateAction(state,
                // 1) is built only when K() returns the sentinel. The button call also passes
                // 805306374 instead of 805306368. Variants 6, 9 and 12 follow the same pattern.
                var remembered = impl.K()
                if (remembered === empty) {
                    remembered = ChatStateAction(state, 1)
                    impl.e0(remembered)
                }
                val action = remembered as J3.a_2
                impl.p(false)
                app.render.S2_2.l(action, null, false, null, null, null, null, null, null, ChatMenuLabels.primaryLabel, impl, 805306374, 510)
                return unit
            }
            6 -> {
                val composer = composerObject as f0.m_2
                if (((changedFlags as Number).toInt() and 3) == 2) {
                    val impl = composer as f0.q_2
                    if (impl.B()) {
                        impl.O()
                        return unit
                    }
                }
                val impl = composer as f0.q_2
                impl.U(1497046148)
                var remembered = impl.K()
                if (remembered === empty) {
                    remembered = ChatStateAction(state, 2)
                    impl.e0(remembered)
                }
                val action = remembered as J3.a_2
                impl.p(false)
                app.render.S2_2.l(action, null, false, null, null, null, null, null, null, ChatMenuLabels.secondaryLabel, impl, 805306374, 510)
                return unit
            }
            7 -> {
                val composer = composerObject as f0.m_2
                if (((changedFlags as Number).toInt() and 3) == 2) {
                    val impl = composer as f0.q_2
                    if (impl.B()) {
                        impl.O()
                        return unit
                    }
                }
                // An empty string emits nothing, not even the U/p pair. For any text of length 1
                // or more, a button built on ChatStateAction(state, 4) is shown using the close
                // icon lambda.
                if ((state.value as String).length > 0) {
                    val impl = composer as f0.q_2
                    impl.U(-2043010353)
                    var remembered = impl.K()
                    if (remembered === empty) {
                        remembered = ChatStateAction(state, 4)
                        impl.e0(remembered)
                    }
                    val action = remembered as J3.a_2
                    impl.p(false)
                    // This branch uses S2_2.h, not S2_2.l, and passes its content lambda as the
                    // sixth argument, followed by the flags 196614 and 30. Variants 18 and 19 call
                    // it the same way.
                    app.render.S2_2.h(action, null, false, null, null, ComposableCache.closeIconLambda, impl, 196614, 30)
                }
                return unit
            }
            8 -> {
                val composer = composerObject as f0.m_2
                if (((changedFlags as Number).toInt() and 3) == 2) {
                    val impl = composer as f0.q_2
                    if (impl.B()) {
                        impl.O()
                        return unit
                    }
                }
                val impl = composer as f0.q_2
                impl.U(234200114)
                val changed = impl.f(state)
                var remembered = impl.K()
                if (changed || remembered === empty) {
                    // The action is rebuilt whenever f(state) reports true. For example, a changed
                    // holder replaces ChatStateAction(state, 7) on that pass.
                    remembered = ChatStateAction(state, 7)
                    impl.e0(remembered)
                }
                val action = remembered as J3.a_2
                impl.p(false)
                app.render.S2_2.l(action, null, false, null, null, null, null, null, null, EmptyStateContent.buttonLabel, impl, 805306368, 510)
                return unit
            }
            9 -> {
                val composer = composerObject as f0.m_2
                if (((changedFlags as Number).toInt() and 3) == 2) {
                    val impl = composer as f0.q_2
                    if (impl.B()) {
                        impl.O()
                        return unit
                    }
                }
                val impl = composer as f0.q_2
                impl.U(193242875)
                var remembered = impl.K()
                if (remembered === empty) {
                    // ChatStateAction(state, 13) is created at most until K() stops returning the
                    // sentinel. A change in state alone does not replace it here.
                    remembered = ChatStateAction(state, 13)
                    impl.e0(remembered)
                }
                val action = remembered as J3.a_2
                impl.p(false)
                app.render.S2_2.l(action, null, false, null, null, null, null, null, null, ComposableLambdaCache.cachedLambda45, impl, 805306374, 510)
                return unit
            }
            10 -> {
                val composer = composerObject as f0.m_2
                if (((changedFlags as Number).toInt() and 3) == 2) {
                    val impl = composer as f0.q_2
                    if (impl.B()) {
                        impl.O()
                        return unit
                    }
                }
                val impl = composer as f0.q_2
                impl.U(815339218)
                val changed = impl.f(state)
                var remembered = impl.K()
                if (changed || remembered === empty) {
                    // Variants 10 and 11 call f(state) and rebuild ChatStateAction with 18 and 23
                    // respectively. They differ only in the cached label lambda they pass.
                    remembered = ChatStateAction(state, 18)
                    impl.e0(remembered)
                }
                val action = remembered as J3.a_2
                impl.p(false)
                app.render.S2_2.l(action, null, false, null, null, null, null, null, null, ComposableLambdaCache.cachedLambda21, impl, 805306368, 510)
                return unit
            }
            11 -> {
                val composer = composerObject as f0.m_2
                if (((changedFlags as Number).toInt() and 3) == 2) {
                    val impl = composer as f0.q_2
                    if (impl.B()) {
                        impl.O()
                        return unit
                    }
                }
                val impl = composer as f0.q_2
                impl.U(-1121724587)
                val changed = impl.f(state)
                var remembered = impl.K()
                if (changed || remembered === empty) {
                    remembered = ChatStateAction(state, 23)
                    impl.e0(remembered)
                }
                val action = remembered as J3.a_2
                impl.p(false)
                app.render.S2_2.l(action, null, false, null, null, null, null, null, null, ConversationComposables.toolbarLambda2, impl, 805306368, 510)
                return unit
            }
            12 -> {
                val composer = composerObject as f0.m_2
                if (((changedFlags as Number).toInt() and 3) == 2) {
                    val impl = composer as f0.q_2
                    if (impl.B()) {
                        impl.O()
                        return unit
                    }
                }
                val impl = composer as f0.q_2
                impl.U(-1121695043)
                var remembered = impl.K()
                if (remembered === empty) {
                    // Same build-once pattern as variant 9, with code 24. The label is
                    // toolbarLambda6.
                    remembered = ChatStateAction(state, 24)
                    impl.e0(remembered)
                }
                val action = remembered as J3.a_2
                impl.p(false)
                app.render.S2_2.l(action, null, false, null, null, null, null, null, null, ConversationComposables.toolbarLambda6, impl, 805306374, 510)
                return unit
            }
            13 -> {
                val composer = composerObject as f0.m_2
                if (((changedFlags as Number).toInt() and 3) == 2) {
                    val impl = composer as f0.q_2
                    if (impl.B()) {
                        impl.O()
                        return unit
                    }
                }
                // The option held in state is mapped to a label value by OptionLabels.labelRes.
                // That value goes through P1.L_2.d0 with the composer, and the result is the text
                // shown.
                C5.b(P1.L_2.d0(composer, OptionLabels.labelRes(state.value as SelectableOption)), null, 0L, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                return unit
            }
            14 -> {
                val composer = composerObject as f0.m_2
                if (((changedFlags as Number).toInt() and 3) == 2) {
                    val impl = composer as f0.q_2
                    if (impl.B()) {
                        impl.O()
                        return unit
                    }
                }
                // value is not used
                val choices: List<*> = SettingsChoices.items
                // Variants 14 and 15 have identical bodies. Each passes the Boolean from state as
                // the first argument, with flag value 48.
                androidx.compose.material3.a_2.a(state.value as Boolean, null, null, false, null, null, composer, 48)
                return unit
            }
            15 -> {
                val composer = composerObject as f0.m_2
                if (((changedFlags as Number).toInt() and 3) == 2) {
                    val impl = composer as f0.q_2
                    if (impl.B()) {
                        impl.O()
                        return unit
                    }
                }
                // value is not used
                val choices: List<*> = SettingsChoices.items
                androidx.compose.material3.a_2.a(state.value as Boolean, null, null, false, null, null, composer, 48)
                return unit
            }
            16 -> {
                val composer = composerObject as f0.m_2
                if (((changedFlags as Number).toInt() and 3) == 2) {
                    val impl = composer as f0.q_2
                    if (impl.B()) {
                        impl.O()
                        return unit
                    }
                }
                // Variants 16 and 17 are identical. When the value is true they emit V3_2.a with
                // default arguments and mask 31. When it is false nothing is emitted.
                if (state.value as Boolean) {
                    app.render.V3_2.a(null, 0L, 0.0f, 0L, 0, composer, 0, 31)
                }
                return unit
            }
            17 -> {
                val composer = composerObject as f0.m_2
                if (((changedFlags as Number).toInt() and 3) == 2) {
                    val impl = composer as f0.q_2
                    if (impl.B()) {
                        impl.O()
                        return unit
                    }
                }
                if (state.value as Boolean) {
                    app.render.V3_2.a(null, 0L, 0.0f, 0L, 0, composer, 0, 31)
                }
                return unit
            }
            18 -> {
                val composer = composerObject as f0.m_2
                if (((changedFlags as Number).toInt() and 3) == 2) {
                    val impl = composer as f0.q_2
                    if (impl.B()) {
                        impl.O()
                        return unit
                    }
                }
                val impl = composer as f0.q_2
                impl.U(1917222703)
                var remembered = impl.K()
                if (remembered === empty) {
                    // SettingsAction(state, 1) is built only when K() returns the sentinel.
                    // Variant 19 does the same with code 2.
                    remembered = SettingsAction(state, 1)
                    impl.e0(remembered)
                }
                val action = remembered as J3.a_2
                impl.p(false)
                // A new PrimaryIconContent(state) is made on every pass and wrapped by n0.f_2.b
                // under the fixed key -1195842186. Variant 19 uses SecondaryIconContent with its
                // own key.
                app.render.S2_2.h(action, null, false, null, null, n0.f_2.b(-1195842186, PrimaryIconContent(state), impl), impl, 196614, 30)
                return unit
            }
            19 -> {
                val composer = composerObject as f0.m_2
                if (((changedFlags as Number).toInt() and 3) == 2) {
                    val impl = composer as f0.q_2
                    if (impl.B()) {
                        impl.O()
                        return unit
                    }
                }
                val impl = composer as f0.q_2
                impl.U(842060596)
                var remembered = impl.K()
                if (remembered === empty) {
                    remembered = SettingsAction(state, 2)
                    impl.e0(remembered)
                }
                val action = remembered as J3.a_2
                impl.p(false)
                app.render.S2_2.h(action, null, false, null, null, n0.f_2.b(-62548390, SecondaryIconContent(state), impl), impl, 196614, 30)
                return unit
            }
            20 -> {
                val composer = composerObject as f0.m_2
                if (((changedFlags as Number).toInt() and 3) == 2) {
                    val impl = composer as f0.q_2
                    if (impl.B()) {
                        impl.O()
                        return unit
                    }
                }
                val text: String
                // Worked example: a value of 3 calls P1.L_2.Q with 3 as its second argument and
                // arrayOf(3) as the format array. Only values of 1 or more take this path.
                if ((state.value as Number).toInt() > 0) {
                    val impl = composer as f0.q_2
                    impl.U(-1304507187)
                    text = P1.L_2.Q(2131689481, (state.value as Number).toInt(),
                            arrayOf<Any?>((state.value as Number).toInt()), impl)
                    impl.p(false)
                } else {
                    // A value of 0, or any negative number, gets a fixed string loaded through
                    // loadStringFlagged. The count is not formatted into it.
                    val impl = composer as f0.q_2
                    text = ComposeHelpers.loadStringFlagged(impl, -1304215136, 2131820979, impl, false)
                }
                C5.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                        131070)
                return unit
            }
            21 -> {
                val composer = composerObject as f0.m_2
                if (((changedFlags as Number).toInt() and 3) == 2) {
                    val impl = composer as f0.q_2
                    if (impl.B()) {
                        impl.O()
                        return unit
                    }
                }
                // The Boolean picks one of two values, and P1.L_2.d0 turns it into the text.
                C5.b(P1.L_2.d0(composer, if (state.value as Boolean) 2131821002 else 2131821003), null, 0L, 0L,
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                return unit
            }
            22 -> {
                val composer = composerObject as f0.m_2
                if (((changedFlags as Number).toInt() and 3) == 2) {
                    val impl = composer as f0.q_2
                    if (impl.B()) {
                        impl.O()
                        return unit
                    }
                }
                // This branch builds a node with three children. Its measure policy, its locals
                // map and its materialized modifier are written to it through d_2.V, using the
                // Q0.j_2 keys.
                val modifier = r0.n_2.d
                val measurePolicy = C.D_2.a(C.n_2.c, r0.b_2.p, composer, 0)
                val impl = composer as f0.q_2
                val compoundKey = impl.P
                val localMap = impl.m()
                val materialized = r0.a_2.d(composer, modifier)
                val nodeFactory = Q0.j_2.b
                // Emit the layout node, creating it when inserting and reusing it otherwise.
                impl.Y()
                if (impl.O) {
                    impl.l(nodeFactory)
                } else {
                    impl.h0()
                }
                d_2.V(Q0.j_2.f, composer, measurePolicy)
                d_2.V(Q0.j_2.e, composer, localMap)
                val setKeyHash = Q0.j_2.g
                // The key hash is written when impl.O is true, or when K() returns something
                // different from compoundKey. When neither holds, the write is skipped.
                if (impl.O || impl.K() != compoundKey) {
                    LayoutOutlines.updateCompositeKeyHash(compoundKey, impl, compoundKey, setKeyHash)
                }
                // The modifier is written after the key hash, once the measure policy and locals
                // map are already set.
                d_2.V(Q0.j_2.d, composer, materialized)
                val title = P1.L_2.d0(composer, 2131821001)
                val typographyLocal: f0.S0 = m6.a
                // The title's style comes from field k of the value impl.k returns for m6.a. Only
                // this text call passes a style, and its mask is 65534 instead of 131070.
                C5.b(title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (impl.k(typographyLocal) as l6).k, composer, 0, 0, 65534)
                // Places a spacer sized from the base modifier with 8, between the title and the
                // input field.
                C.f_2.b(composer, androidx.compose.foundation.layout.c_2.g(modifier, 8))
                val value = state.value as String
                // The field's modifier is derived from the same base modifier with 1.0f. So the
                // title, the spacer and the field all start from r0.n_2.d.
                val fieldModifier = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
                impl.U(-1205074)
                val changed = impl.f(state)
                var remembered = impl.K()
                if (changed || remembered === empty) {
                    // The change handler is cast to J3.c_2, not the J3.a_2 used for buttons.
                    // StateSetter(state, 23) is rebuilt when f(state) returns true or when K()
                    // returns the sentinel.
                    remembered = StateSetter(state, 23)
                    impl.e0(remembered)
                }
                val onValueChange = remembered as J3.c_2
                impl.p(false)
                // The field shows the current string from state and reports edits through
                // onValueChange. It uses SettingsTabLambdas.inputLabel as its seventh argument and
                // passes true as its eighteenth.
                app.render.J3_2.b(value, onValueChange, fieldModifier, false, false, null, SettingsTabLambdas.inputLabel, null, null, null, null, null, null, false,
                        null, null, null, true, 0, 0, null, null, null, composer, 1573248, 12582912, 0, 8257464)
                // The title, the spacer and the field are all emitted before this p(true). Any new
                // child for this node must be added before it.
                impl.p(true)
                return unit
            }
            23 -> {
                val composer = composerObject as f0.m_2
                if (((changedFlags as Number).toInt() and 3) == 2) {
                    val impl = composer as f0.q_2
                    if (impl.B()) {
                        impl.O()
                        return unit
                    }
                }
                val impl = composer as f0.q_2
                impl.U(-1454866519)
                val changed = impl.f(state)
                var remembered = impl.K()
                if (changed || remembered === empty) {
                    // Variants 23 to 25 use SettingsAction with codes 14, 15 and 16. They pair
                    // with the primary, secondary and tertiary ListDefaults labels.
                    remembered = SettingsAction(state, 14)
                    impl.e0(remembered)
                }
                val action = remembered as J3.a_2
                impl.p(false)
                app.render.S2_2.l(action, null, false, null, null, null, null, null, null, ListDefaults.primaryLabel, impl, 805306368, 510)
                return unit
            }
            24 -> {
                val composer = composerObject as f0.m_2
                if (((changedFlags as Number).toInt() and 3) == 2) {
                    val impl = composer as f0.q_2
                    if (impl.B()) {
                        impl.O()
                        return unit
                    }
                }
                val impl = composer as f0.q_2
                impl.U(-1454814199)
                val changed = impl.f(state)
                var remembered = impl.K()
                if (changed || remembered === empty) {
                    remembered = SettingsAction(state, 15)
                    impl.e0(remembered)
                }
                val action = remembered as J3.a_2
                impl.p(false)
                app.render.S2_2.l(action, null, false, null, null, null, null, null, null, ListDefaults.secondaryLabel, impl, 805306368, 510)
                return unit
            }
            25 -> {
                val composer = composerObject as f0.m_2
                if (((changedFlags as Number).toInt() and 3) == 2) {
                    val impl = composer as f0.q_2
                    if (impl.B()) {
                        impl.O()
                        return unit
                    }
                }
                val impl = composer as f0.q_2
                impl.U(-1534335815)
                val changed = impl.f(state)
                var remembered = impl.K()
                if (changed || remembered === empty) {
                    remembered = SettingsAction(state, 16)
                    impl.e0(remembered)
                }
                val action = remembered as J3.a_2
                impl.p(false)
                app.render.S2_2.l(action, null, false, null, null, null, null, null, null, ListDefaults.tertiaryLabel, impl, 805306368, 510)
                return unit
            }
            26 -> {
                val composer = composerObject as f0.m_2
                if (((changedFlags as Number).toInt() and 3) == 2) {
                    val impl = composer as f0.q_2
                    if (impl.B()) {
                        impl.O()
                        return unit
                    }
                }
                // Only ordinals 0 and 1 produce text, each with its own string and key.
                val ordinal = (state.value as ModeChoice).ordinal
                val text: String
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        val impl = composer as f0.q_2
                        impl.U(-1607905143)
                        impl.p(false)
                        // Any ModeChoice with ordinal 2 or higher ends here. The exception from
                        // P1.t_2(0) is thrown, and no text is emitted.
                        throw P1.t_2(0)
                    }
                    val impl = composer as f0.q_2
                    text = ComposeHelpers.loadStringFlagged(impl, -1607897078, 2131821302, impl, false)
                } else {
                    val impl = composer as f0.q_2
                    text = ComposeHelpers.loadStringFlagged(impl, -1607901751, 2131821301, impl, false)
                }
                C5.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                        131070)
                return unit
            }
            27 -> {
                val composer = composerObject as f0.m_2
                if (((changedFlags as Number).toInt() and 3) == 2) {
                    val impl = composer as f0.q_2
                    if (impl.B()) {
                        impl.O()
                        return unit
                    }
                }
                val text: String
                // Same rule as variant 20, with different resource arguments and keys. A value of
                // 5 is formatted into the text, while 0 or -1 falls to the fixed string.
                if ((state.value as Number).toInt() > 0) {
                    val impl = composer as f0.q_2
                    impl.U(1695345875)
                    text = P1.L_2.Q(2131689488, (state.value as Number).toInt(),
                            arrayOf<Any?>((state.value as Number).toInt()), impl)
                    impl.p(false)
                } else {
                    val impl = composer as f0.q_2
                    text = ComposeHelpers.loadStringFlagged(impl, 1695631137, 2131821289, impl, false)
                }
                C5.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                        131070)
                return unit
            }
            // Delegates to renderMessage. That method runs its own flags check, so this line does
            // not check flags first.
            28 -> return renderMessage(composerObject, changedFlags)
            else -> {
                val composer = composerObject as f0.m_2
                if (((changedFlags as Number).toInt() and 3) == 2) {
                    val impl = composer as f0.q_2
                    if (impl.B()) {
                        impl.O()
                        return unit
                    }
                }
                val text: String
                // This test uses == 0, not the > 0 used by variants 20 and 27. So -2 goes to
                // P1.L_2.Q, formatted as -2, and only exactly 0 gets the fixed string.
                if ((state.value as Number).toInt() == 0) {
                    val impl = composer as f0.q_2
                    text = ComposeHelpers.loadStringFlagged(impl, -1607659389, 2131821251, impl, false)
                } else {
                    val impl = composer as f0.q_2
                    impl.U(-1607656400)
                    text = P1.L_2.Q(2131689487, (state.value as Number).toInt(),
                            arrayOf<Any?>((state.value as Number).toInt()), impl)
                    impl.p(false)
                }
                C5.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                        131070)
                return unit
            }
        }
    }
}
