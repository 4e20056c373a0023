/*
 * Implements one two-argument callback that carries three untyped captured values and a kind
 * number, and draws one of eight UI bodies through the composer passed as its first argument. Each
 * branch casts the captured fields to the types it needs, so a kind only works when its caller
 * supplied values of those types in the matching order. The bodies cover a query text field tied
 * to a ChatViewModel, an icon-and-title row, a text-size preview, a confirm element gated by input
 * text, a searchable contact picker, an availability label and two trash actions. Click and change
 * handlers come back from K() and are rebuilt only when the values they capture change.
 */
package app.chat.ui

import android.content.Context

import app.render.C5
import app.render.l6
import app.render.m6
import app.render.u5
import app.render.x5

import com.message.app.presentation.viewmodel.ChatViewModel
import com.message.app.presentation.viewmodel.TrashViewModel

import app.messages.Contact
import app.messages.PhoneNumber
import entities.TrashedItem
import settings.TextSizeOption
import trash.TrashTarget

import x4.d_2

class ComposeScreenLambda : J3.e_2 {

    @JvmField
    val kind: Int

    /**
     * Which field an argument lands in depends on the constructor chosen, as shown below; invoke
     * reads values by field, never by argument position.
     */
    @JvmField
    val firstCaptured: Any?

    @JvmField
    val secondCaptured: Any?

    @JvmField
    val thirdCaptured: Any?

    constructor(captured0: Any?, captured1: f0.a0_2?, captured2: f0.a0_2?, ordinal: Int) {
        // Chosen when the second and third arguments are statically f0.a0_2?. This overload keeps
        // argument order, unlike the two below.
        this.kind = ordinal
        this.firstCaptured = captured0
        this.secondCaptured = captured1
        this.thirdCaptured = captured2
    }

    /**
     * Picked when only the third argument is statically f0.a0_2?. In that case captured1 goes to
     * thirdCaptured and captured2 goes to secondCaptured, so a state passed last becomes the
     * secondCaptured that branches cast to f0.a0_2.
     */
    constructor(captured0: Any?, captured1: Any?, captured2: f0.a0_2?, ordinal: Int) {
        this.kind = ordinal
        this.firstCaptured = captured0
        this.thirdCaptured = captured1
        this.secondCaptured = captured2
    }

    /**
     * Fallback for untyped arguments. captured0 becomes secondCaptured and captured1 becomes
     * firstCaptured, the reverse of the other overloads, so callers must order values to match
     * this overload for their kind.
     */
    constructor(captured0: Any?, captured1: Any?, captured2: Any?, ordinal: Int) {
        this.kind = ordinal
        this.secondCaptured = captured0
        this.firstCaptured = captured1
        this.thirdCaptured = captured2
    }

    /**
     * Every branch shares the same skip rule. When the low two bits of b equal 2 (b = 2, 6, 10,
     * ...) and B() returns true, only O() is called and unit is returned without drawing. A kind
     * outside 0 to 6, including a negative one, falls through to the last branch.
     */
    override fun invoke(a: Any?, b: Any?): Any? {
        val baseModifier = r0.n_2.d
        val empty = f0.l_2.a
        val unit = v3.y_2.a
        val second = secondCaptured
        val third = thirdCaptured
        val first = firstCaptured
        when (this.kind) {
            0 -> {
                val composer = a as f0.m_2
                if (((b as Number).toInt() and 3) == 2) {
                    val skipping = composer as f0.q_2
                    if (skipping.B()) {
                        skipping.O()
                        return unit
                    }
                }
                val noInputs = arrayOf<Any?>()
                val composerImpl = composer as f0.q_2
                composerImpl.U(-1406751634)
                val textState = second as f0.a0_2
                val textStateChanged = composerImpl.f(textState)
                var initializer = composerImpl.K()
                if (textStateChanged || initializer === empty) {
                    // The initializer is rebuilt from textState only when textState is reported
                    // changed or K() returned the sentinel; it is then handed to d_2.t0 along with
                    // an empty input array.
                    initializer = e3.h_2(textState, 12)
                    composerImpl.e0(initializer)
                }
                val initialValue = initializer as J3.a_2
                composerImpl.p(false)
                // Saved query state, seeded from the captured text state
                val query = d_2.t0(noInputs, null, null, initialValue, composerImpl, 0, 6) as f0.a0_2
                val value = query.value as String
                val fillWidth = androidx.compose.foundation.layout.c_2.e(baseModifier, 1.0f)
                val textFieldDefaults = u5.a
                val color = y0.t_2.f
                // y0.t_2.f fills several slots of u5.c, while the remaining color slots get 0L.
                val colors = u5.c(
                    0L, 0L, 0L, color, color, 0L, null, color, color, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                    composerImpl, 2147477455
                )
                val keyboardOptions = L.w0_2(null, 0, 3, 119)
                composerImpl.U(-1406715695)
                val keyboardController = first as R0.W0_2
                val controllerChanged = composerImpl.f(keyboardController)
                var onDone = composerImpl.K()
                if (controllerChanged || onDone === empty) {
                    // The done handler captures only the keyboard controller taken from
                    // firstCaptured, so a different controller yields a different handler.
                    onDone = S3.l_2(keyboardController, 5)
                    composerImpl.e0(onDone)
                }
                val onDoneAction = onDone as J3.c_2
                composerImpl.p(false)
                val keyboardActions = L.v0_2(null, onDoneAction, 47)
                composerImpl.U(-1406746431)
                val queryChanged = composerImpl.f(query)
                val viewModel = third as ChatViewModel
                val shouldUpdate = queryChanged or composerImpl.h(viewModel)
                var onValueChange = composerImpl.K()
                if (shouldUpdate || onValueChange === empty) {
                    // The change handler captures both the view model and the saved query state,
                    // so it is rebuilt when either changes. The text shown comes from query.value,
                    // not textState.
                    onValueChange = T_2(viewModel, query, 0)
                    composerImpl.e0(onValueChange)
                }
                val onValueChangeAction = onValueChange as J3.c_2
                composerImpl.p(false)
                x5.a(
                    value, onValueChangeAction, fillWidth, false, false, null, null, l1_2.n, null, null, null,
                    null, null, false, null, keyboardOptions, keyboardActions, true, 0, 0, null, null, colors,
                    composerImpl, 12583296, 12779520, 0, 3964792
                )
                return unit
            }
            // Expects secondCaptured to be an E0.f_2, firstCaptured to be the title String and
            // thirdCaptured to be a nullable subtitle String.
            1 -> {
                val composer = a as f0.m_2
                if (((b as Number).toInt() and 3) == 2) {
                    val skipping = composer as f0.q_2
                    if (skipping.B()) {
                        skipping.O()
                        return unit
                    }
                }
                val centerVertically = r0.b_2.n
                val spacing = 16f
                val rowModifier = androidx.compose.foundation.layout.a_2.k(baseModifier, spacing, 14)
                val rowPolicy = C.F0_2.b(C.n_2.a, centerVertically, composer, 48)
                val composerImpl = composer as f0.q_2
                val compositeKeyHash = composerImpl.P
                val localMap = composerImpl.m()
                val materialized = r0.a_2.d(composer, rowModifier)
                val nodeFactory = Q0.j_2.b
                // Y() pairs with p(true) at the end of this branch. When O is set the node is made
                // by nodeFactory; otherwise h0() is called.
                composerImpl.Y()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.h0()
                }
                f0.d_2.V(Q0.j_2.f, composer, rowPolicy)
                f0.d_2.V(Q0.j_2.e, composer, localMap)
                val setCompositeKeyHash = Q0.j_2.g
                // The key hash is written only when O is set or the stored value differs from
                // compositeKeyHash.
                if (composerImpl.O || composerImpl.K() != compositeKeyHash) {
                    s1.a_2.i(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                f0.d_2.V(Q0.j_2.d, composer, materialized)
                val rowScope = C.J0_2.a
                val colorSchemeLocal = app.render.F0_2.a
                val iconTint = (composerImpl.k(colorSchemeLocal) as app.render.D0_2).a
                val iconModifier = androidx.compose.foundation.layout.c_2.o(baseModifier, 22f)
                b0.w2_2.a(second as E0.f_2, null, iconModifier, iconTint, composer, 432, 0)
                // The gap after the icon reuses the same 16f value that was passed to the row
                // modifier.
                C.f_2.b(composer, androidx.compose.foundation.layout.c_2.s(baseModifier, spacing))
                val typographyLocal = m6.a
                val titleStyle = (composerImpl.k(typographyLocal) as l6).j
                val titleModifier = rowScope.a(1.0f, true)
                C5.b(
                    first as String, titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, titleStyle, composer, 0, 0, 65532
                )
                // This U group opens even when subtitle is null, so the p(false) below has a
                // matching U in both cases.
                composerImpl.U(-1669369757)
                val subtitle = third as String?
                if (subtitle != null) {
                    val subtitleStyle = (composerImpl.k(typographyLocal) as l6).k
                    val fontWeight = e1.z_2.i
                    C5.b(
                        subtitle, null, (composerImpl.k(colorSchemeLocal) as app.render.D0_2).a, 0L, null, fontWeight, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, subtitleStyle, composer, 196608, 0, 65498
                    )
                }
                composerImpl.p(false)
                composerImpl.p(true)
                return unit
            }
            // Draws the String in thirdCaptured with a font size scaled by the option in
            // firstCaptured, relative to the option held in the secondCaptured state.
            2 -> {
                val composer = a as f0.m_2
                if (((b as Number).toInt() and 3) == 2) {
                    val skipping = composer as f0.q_2
                    if (skipping.B()) {
                        skipping.O()
                        return unit
                    }
                }
                val typographyLocal = m6.a
                val composerImpl = composer as f0.q_2
                val bodyStyle = (composerImpl.k(typographyLocal) as l6).j
                val baseFontSize = (composerImpl.k(typographyLocal) as l6).j.a.b
                val option = first as TextSizeOption
                val presets = o3.q_2.a
                val currentScale = ((second as f0.a0_2).value as TextSizeOption).scale
                // Preview size relative to the currently selected option
                val ratio = option.scale / currentScale
                // When t2.t_2.M(baseFontSize) is true, the branch throws IllegalArgumentException
                // before drawing anything.
                if (t2.t_2.M(baseFontSize)) {
                    throw IllegalArgumentException("Cannot perform operation for Unspecified type.")
                }
                // Example: an option.scale of 1.2 against a current scale of 1.0 gives a ratio of
                // 1.2, so a value of 16 from l1.m_2.c(baseFontSize) becomes 19.2. The bits of
                // baseFontSize kept by the 0xff00000000L mask are passed into t2.t_2.O alongside
                // it.
                val fontSize = t2.t_2.O(0xff00000000L and baseFontSize, l1.m_2.c(baseFontSize) * ratio)
                C5.b(
                    third as String, null, 0L, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    bodyStyle, composer, 0, 0, 65526
                )
                return unit
            }
            3 -> {
                val composer = a as f0.m_2
                if (((b as Number).toInt() and 3) == 2) {
                    val skipping = composer as f0.q_2
                    if (skipping.B()) {
                        skipping.O()
                        return unit
                    }
                }
                val composerImpl = composer as f0.q_2
                composerImpl.U(-256663543)
                val onConfirm = first as J3.e_2
                val callbackChanged = composerImpl.f(onConfirm)
                val inputState: f0.R0_2 = second as f0.a0_2
                val inputChanged = callbackChanged or composerImpl.f(inputState)
                val dialogState = third as f0.a0_2
                val shouldUpdate = inputChanged or composerImpl.f(dialogState)
                var onClick = composerImpl.K()
                if (shouldUpdate || onClick === empty) {
                    // The handler is rebuilt when the callback, the input state or the dialog
                    // state is reported changed; C2.v_2 with tag 14 captures all three.
                    onClick = C2.v_2(onConfirm, inputState, dialogState, 14)
                    composerImpl.e0(onClick)
                }
                val onClickAction = onClick as J3.a_2
                composerImpl.p(false)
                // The third argument is the negation of S3.s_2.z0 applied to the current input
                // text, read again on every pass through this branch.
                app.render.S2_2.l(
                    onClickAction, null, !S3.s_2.z0(inputState.value as String), null, null, null, null, null, null,
                    app.settings.screen.T_2.o, composerImpl, 805306368, 506
                )
                return unit
            }
            // Draws a column with a search field and an 8f gap, then one of three outcomes. A null
            // firstCaptured shows one message, an empty set of (contact, number) entries shows
            // another, and otherwise a list of entries is shown.
            4 -> {
                val composer = a as f0.m_2
                if ((3 and (b as Number).toInt()) == 2) {
                    val skipping = composer as f0.q_2
                    if (skipping.B()) {
                        skipping.O()
                        return unit
                    }
                }
                val columnPolicy = C.D_2.a(C.n_2.c, r0.b_2.p, composer, 0)
                val composerImpl = composer as f0.q_2
                val compositeKeyHash = composerImpl.P
                val localMap = composerImpl.m()
                val materialized = r0.a_2.d(composer, baseModifier)
                val nodeFactory = Q0.j_2.b
                composerImpl.Y()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.h0()
                }
                f0.d_2.V(Q0.j_2.f, composer, columnPolicy)
                f0.d_2.V(Q0.j_2.e, composer, localMap)
                val setCompositeKeyHash = Q0.j_2.g
                if (composerImpl.O || composerImpl.K() != compositeKeyHash) {
                    s1.a_2.i(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                f0.d_2.V(Q0.j_2.d, composer, materialized)
                val searchState = second as f0.a0_2
                val query = searchState.value as String
                val fillWidth = androidx.compose.foundation.layout.c_2.e(baseModifier, 1.0f)
                composerImpl.U(-390334690)
                val searchChanged = composerImpl.f(searchState)
                var onQueryChange = composerImpl.K()
                if (searchChanged || onQueryChange === empty) {
                    // The query handler captures only searchState, so it is rebuilt only when that
                    // state changes.
                    onQueryChange = e3.f_2(searchState, 22)
                    composerImpl.e0(onQueryChange)
                }
                val onQueryChangeAction = onQueryChange as J3.c_2
                composerImpl.p(false)
                app.render.J3_2.b(
                    query, onQueryChangeAction, fillWidth, false, false, null, app.settings.screen.T_2.w, null, null, null, null,
                    null, null, false, null, null, null, true, 0, 0, null, null, null, composer, 1573248, 12582912,
                    0, 8257464
                )
                C.f_2.b(composer, androidx.compose.foundation.layout.c_2.g(baseModifier, 8f))
                val contactList = first as List<*>?
                if (contactList == null) {
                    composerImpl.U(784870507)
                    val message = P1.L_2.d0(composer, 2131820982)
                    val typographyLocal = m6.a
                    val messageStyle = (composerImpl.k(typographyLocal) as l6).k
                    val messageColor = (composerImpl.k(app.render.F0_2.a) as app.render.D0_2).s
                    C5.b(
                        message, androidx.compose.foundation.layout.a_2.l(baseModifier, 0.0f, 16f, 1), messageColor,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, messageStyle, composer, 48, 0,
                        65528
                    )
                    composerImpl.p(false)
                } else {
                    composerImpl.U(785270779)
                    // Keep contacts whose name (ignoring case) or any phone number contains the query
                    val matches = ArrayList<Contact>()
                    search@ for (element in contactList) {
                        val contact = element as Contact
                        // A contact is kept at once when z0 holds for the query or when o0 accepts
                        // its name with the true flag; otherwise its numbers are checked with o0
                        // using the false flag.
                        if (!S3.s_2.z0(searchState.value as String) &&
                            !S3.s_2.o0(contact.name, searchState.value as String, true)
                        ) {
                            val numbers: List<*> = contact.phoneNumbers
                            // A contact that fails the name check and has no numbers is dropped
                            // without entering the loop.
                            if (numbers.isEmpty()) {
                                continue
                            }
                            val iterator = numbers.iterator()
                            // The loop stops at the first number that o0 accepts and falls through
                            // to add the contact. Running out of numbers jumps to the next contact
                            // through continue@search, so that contact is not added.
                            do {
                                if (!iterator.hasNext()) {
                                    continue@search
                                }
                            } while (!S3.s_2.o0((iterator.next() as PhoneNumber).number, searchState.value as String, false))
                        }
                        matches.add(contact)
                    }
                    // One entry per (contact, phone number) pair
                    val entries = ArrayList<Any?>()
                    // A contact kept for its name but with no phone numbers adds no entries, so
                    // entries can be empty even when matches is not.
                    for (contact in matches) {
                        val numbers: Iterable<*> = contact.phoneNumbers
                        val contactEntries = ArrayList<Any?>(w3.n_2.D(numbers, 10))
                        for (number in numbers) {
                            contactEntries.add(v3.i_2(contact, number as PhoneNumber))
                        }
                        w3.r_2.G(contactEntries, entries)
                    }
                    if (entries.isEmpty()) {
                        composerImpl.U(785916106)
                        val message = P1.L_2.d0(composer, 2131820987)
                        val typographyLocal = m6.a
                        val messageStyle = (composerImpl.k(typographyLocal) as l6).k
                        val messageColor = (composerImpl.k(app.render.F0_2.a) as app.render.D0_2).s
                        C5.b(
                            message, androidx.compose.foundation.layout.a_2.l(baseModifier, 0.0f, 16f, 1),
                            messageColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            messageStyle, composer, 48, 0, 65528
                        )
                        composerImpl.p(false)
                    } else {
                        composerImpl.U(786351222)
                        val listModifier = androidx.compose.foundation.layout.c_2.i(baseModifier, 0.0f, 360f, 1)
                        composerImpl.U(-390273219)
                        // The list content captures entries and the onSelect callback from
                        // thirdCaptured, and it is rebuilt when either is reported changed.
                        val entriesChanged = composerImpl.h(entries)
                        val onSelect = third as J3.e_2
                        val shouldUpdate = entriesChanged or composerImpl.f(onSelect)
                        var listContent = composerImpl.K()
                        if (shouldUpdate || listContent === empty) {
                            listContent = S2.B_2(entries, onSelect)
                            composerImpl.e0(listContent)
                        }
                        val listContentAction = listContent as J3.c_2
                        composerImpl.p(false)
                        I0.c_2.n(listModifier, null, null, false, null, null, null, false, listContentAction, composer, 6, 254)
                        composerImpl.p(false)
                    }
                    // Pairs with U(785270779) opened before filtering; the inner group for the
                    // empty message or the list has already been paired with its p(false) just
                    // above.
                    composerImpl.p(false)
                }
                // Pairs with the Y() call made at the start of this branch.
                composerImpl.p(true)
                return unit
            }
            5 -> {
                val composer = a as f0.m_2
                if (((b as Number).toInt() and 3) == 2) {
                    val skipping = composer as f0.q_2
                    if (skipping.B()) {
                        skipping.O()
                        return unit
                    }
                }
                val composerImpl = composer as f0.q_2
                composerImpl.U(-1607785526)
                val context = first as Context
                val contextChanged = composerImpl.f(context)
                var availability = composerImpl.K()
                // Availability is computed from A.c_2.n(context).c() only when the context changes
                // or nothing has been stored yet. A result of 0 maps to true and any other value
                // maps to false.
                if (contextChanged || availability === empty) {
                    availability = A.c_2.n(context).c() == 0
                    composerImpl.e0(availability)
                }
                val isAvailable = availability as Boolean
                composerImpl.p(false)
                val enabledState: f0.R0_2 = second as f0.a0_2
                // The label is 2131821247 when the enabled state, the flag in thirdCaptured and
                // availability are all true, 2131821246 when only the enabled state is true, and
                // 2131821245 otherwise. For example, enabled true with thirdCaptured false gives
                // 2131821246 even when the feature is available.
                C5.b(
                    if ((enabledState.value as Boolean) && ((third as f0.a0_2).value as Boolean) && isAvailable)
                        Y.b_2.k(composerImpl, -1607768884, 2131821247, composerImpl, false)
                    else if (enabledState.value as Boolean)
                        Y.b_2.k(composerImpl, -1607765470, 2131821246, composerImpl, false)
                    else
                        Y.b_2.k(composerImpl, -1607762685, 2131821245, composerImpl, false),
                    null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl,
                    0, 0, 131070
                )
                return unit
            }
            6 -> {
                val composer = a as f0.m_2
                if (((b as Number).toInt() and 3) == 2) {
                    val skipping = composer as f0.q_2
                    if (skipping.B()) {
                        skipping.O()
                        return unit
                    }
                }
                val composerImpl = composer as f0.q_2
                composerImpl.U(2132921396)
                // firstCaptured is the TrashViewModel, thirdCaptured is the TrashedItem, and
                // secondCaptured is a state passed to C2.v_2 with tag 16.
                val viewModel = first as TrashViewModel
                val viewModelChanged = composerImpl.h(viewModel)
                val item = third as TrashedItem
                // Only the view model and the item decide whether the handler is rebuilt.
                val shouldUpdate = viewModelChanged or composerImpl.h(item)
                var onClick = composerImpl.K()
                if (shouldUpdate || onClick === empty) {
                    onClick = C2.v_2(viewModel, item, second as f0.a0_2, 16)
                    composerImpl.e0(onClick)
                }
                val onClickAction = onClick as J3.a_2
                composerImpl.p(false)
                app.render.S2_2.l(
                    onClickAction, null, false, null, null, null, null, null, null, o3.m0_2.a, composerImpl,
                    805306368, 510
                )
                return unit
            }
            else -> {
                val composer = a as f0.m_2
                if (((b as Number).toInt() and 3) == 2) {
                    val skipping = composer as f0.q_2
                    if (skipping.B()) {
                        skipping.O()
                        return unit
                    }
                }
                val composerImpl = composer as f0.q_2
                composerImpl.U(-928866733)
                // Reached for kind 7 and any other value outside 0 to 6. firstCaptured is a
                // TrashTarget, thirdCaptured is a TrashViewModel and secondCaptured is the state
                // passed to C2.v_2 with tag 17; all three decide whether the handler is rebuilt.
                val target = first as TrashTarget
                val targetChanged = composerImpl.f(target)
                val viewModel = third as TrashViewModel
                val viewModelChanged = targetChanged or composerImpl.h(viewModel)
                val dialogState = second as f0.a0_2
                val shouldUpdate = viewModelChanged or composerImpl.f(dialogState)
                var onClick = composerImpl.K()
                if (shouldUpdate || onClick === empty) {
                    onClick = C2.v_2(target, viewModel, dialogState, 17)
                    composerImpl.e0(onClick)
                }
                val onClickAction = onClick as J3.a_2
                composerImpl.p(false)
                app.render.S2_2.l(
                    onClickAction, null, false, null, null, null, null, null, null, o3.m0_2.c, composerImpl,
                    805306368, 510
                )
                return unit
            }
        }
    }
}
