/*
 * Implements a two-argument callback that draws one of two UI bodies through the composer passed
 * as its first argument. The kind field is fixed by which constructor was used, and it picks the
 * body. Kind 0 emits a single S2_2.h element with a click handler built from the view model and
 * text state. Kind 1 lays out a row that holds a label formatted with the count read from
 * textState, followed by an S2_2.l element wired to the view model. Both bodies reuse the handler
 * returned by K() and rebuild it only when their captured inputs change.
 */
package app.chat.ui

import app.render.C5
import app.render.l6
import app.render.m6

import coil3.d_2

import com.message.app.presentation.viewmodel.ChatViewModel

class ChatActionLambda : J3.e_2 {

    /**
     * Set only by the constructors: 1 for the (viewModel, textState) order and 0 for the
     * (textState, viewModel) order, so argument order alone selects the branch in invoke.
     */
    @JvmField
    val kind: Int

    @JvmField
    val viewModel: ChatViewModel

    @JvmField
    val textState: f0.a0_2

    constructor(viewModel: ChatViewModel, textState: f0.a0_2) {
        this.kind = 1
        this.viewModel = viewModel
        this.textState = textState
    }

    constructor(textState: f0.a0_2, viewModel: ChatViewModel) {
        this.kind = 0
        this.textState = textState
        this.viewModel = viewModel
    }

    override fun invoke(a: Any?, b: Any?): Any? {
        when (this.kind) {
            0 -> {
                val composer = a as f0.m_2
                // When the low two bits of b equal 2 (for example b = 6, since 6 and 3 = 2) and
                // B() returns true, only O() is called and nothing is drawn; any other b, such as
                // 7, renders the body.
                if (((b as Number).toInt() and 3) == 2 && (composer as f0.q_2).B()) {
                    composer.O()
                } else {
                    val composerImpl = composer as f0.q_2
                    composerImpl.U(-1406764561)
                    val stateChanged = composerImpl.f(textState)
                    val shouldUpdate = stateChanged or composerImpl.h(viewModel)
                    var onClick = composerImpl.K()
                    // A new handler is built and passed to e0 when either captured value is
                    // reported changed or K() returned the sentinel f0.l_2.a; otherwise the
                    // earlier handler is reused. The U call above pairs with p(false) below.
                    if (shouldUpdate || onClick === f0.l_2.a) {
                        onClick = d_2(3, viewModel, textState)
                        composerImpl.e0(onClick)
                    }
                    val onClickAction = onClick as J3.a_2
                    composerImpl.p(false)
                    app.render.S2_2.h(onClickAction, null, false, null, null, l1_2.o, composerImpl, 6 shl 15, 30)
                }
                return v3.y_2.a
            }
            else -> {
                val composer = a as f0.m_2
                if (((b as Number).toInt() and 3) == 2 && (composer as f0.q_2).B()) {
                    composer.O()
                } else {
                    val modifier = androidx.compose.foundation.layout.a_2.k(
                        androidx.compose.foundation.layout.c_2.e(r0.n_2.d, 1f),
                        16f, 12
                    )
                    val rowPolicy = C.F0_2.b(
                        C.n_2.g, r0.b_2.n,
                        composer, 54
                    )
                    val composerImpl = composer as f0.q_2
                    val compositeKeyHash = composerImpl.P
                    val localMap = composerImpl.m()
                    val materialize = r0.a_2.d(composer, modifier)
                    val nodeFactory = Q0.j_2.b
                    // Y() here pairs with p(true) at the end of this branch. When the O flag is
                    // set, the node comes from nodeFactory; otherwise h0() is called.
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
                        s1.a_2.i(
                            compositeKeyHash, composerImpl, compositeKeyHash,
                            setCompositeKeyHash
                        )
                    }
                    f0.d_2.V(Q0.j_2.d, composer, materialize)
                    // A null count is formatted as 0, so the label's argument array always holds
                    // exactly one integer.
                    val count = textState.value as Int?
                    val label = P1.L_2.c0(2131821057, arrayOf<Any>(count ?: 0), composer)
                    val colorSchemeLocal = app.render.F0_2.a
                    C5.b(
                        label,
                        null, (composerImpl.k(colorSchemeLocal) as app.render.D0_2).v,
                        0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, (composerImpl.k(m6.a) as l6).k, composer, 0, 0, 65530
                    )
                    composerImpl.U(1828405678)
                    val viewModelChanged = composerImpl.h(viewModel)
                    var onClick = composerImpl.K()
                    // Only the view model decides whether the W(viewModel, 2) handler is rebuilt,
                    // because textState is not captured by it.
                    if (viewModelChanged || onClick === f0.l_2.a) {
                        onClick = W(viewModel, 2)
                        composerImpl.e0(onClick)
                    }
                    val onClickAction = onClick as J3.a_2
                    composerImpl.p(false)
                    app.render.S2_2.l(
                        onClickAction, null, false,
                        null, null, null, null, null, null,
                        l1_2.w, composer, 805306368,
                        510
                    )
                    composerImpl.p(true)
                }
                return v3.y_2.a
            }
        }
    }
}
