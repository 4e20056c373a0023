/*
 * Composes body as the only child of one node. The node's modifier comes from c_2.e(r0.n_2.d,
 * 1.0f), and its measure policy from C.u_2.e(r0.b_2.h, false). q.l(factory) opens the node when
 * biometric.O is true, and q.h0() opens it otherwise. d_2.V then sets the measure policy, locals
 * and modifier, writing the key hash in between only when needed. q.p(true) closes the node after
 * body.
 */
package app.chat.ui

import app.render.d6
import app.render.g6
import f0.d_2

// Lays the body out inside a full-size box; both modes render the same content.
class ScaffoldSlotContent(
    @JvmField val body: g6,
    @JvmField val mode: Int,
) : (f0.m_2, Int) -> Unit {
    override fun invoke(composer: f0.m_2, changed: Int) {
        when (mode) {
            0 -> {
                // Example: changed 2 with B() true only calls O() and emits nothing, while changed
                // 0 or 3 always builds the node.
                if ((changed and 3) == 2 && (composer as f0.q_2).B()) {
                    composer.O()
                } else {
                    val fillModifier = androidx.compose.foundation.layout.c_2.e(r0.n_2.d, 1.0f)
                    val measurePolicy = C.u_2.e(r0.b_2.h, false)
                    val q = composer as f0.q_2
                    val keyHash = biometric.P
                    val locals = q.m()
                    val modifier = r0.a_2.d(composer, fillModifier)
                    val factory = Q0.j_2.b
                    biometric.Y()
                    if (biometric.O) {
                        q.l(factory)
                    } else {
                        q.h0()
                    }
                    d_2.V(Q0.j_2.f, composer, measurePolicy)
                    d_2.V(Q0.j_2.e, composer, locals)
                    val setKeyHash = Q0.j_2.g
                    // The hash is written on the biometric.O path, or when the slot read differs
                    // from keyHash, so an unchanged hash is not written again.
                    if (biometric.O || biometric.K() != keyHash) {
                        s1.a_2.i(keyHash, q, keyHash, setKeyHash)
                    }
                    d_2.V(Q0.j_2.d, composer, modifier)
                    d6.g(body, null, null, 0, composer, 0)
                    // This closes the node only after d6.g has emitted body, so body ends up
                    // inside it.
                    q.p(true)
                }
            }
            else -> {
                // Any mode other than 0 lands here, and this branch repeats mode 0 step for step.
                // A change to one branch has to be made in both to keep them alike.
                if ((changed and 3) == 2 && (composer as f0.q_2).B()) {
                    composer.O()
                } else {
                    val fillModifier = androidx.compose.foundation.layout.c_2.e(r0.n_2.d, 1.0f)
                    val measurePolicy = C.u_2.e(r0.b_2.h, false)
                    val q = composer as f0.q_2
                    val keyHash = biometric.P
                    val locals = q.m()
                    val modifier = r0.a_2.d(composer, fillModifier)
                    val factory = Q0.j_2.b
                    biometric.Y()
                    if (biometric.O) {
                        q.l(factory)
                    } else {
                        q.h0()
                    }
                    d_2.V(Q0.j_2.f, composer, measurePolicy)
                    d_2.V(Q0.j_2.e, composer, locals)
                    val setKeyHash = Q0.j_2.g
                    if (biometric.O || biometric.K() != keyHash) {
                        s1.a_2.i(keyHash, q, keyHash, setKeyHash)
                    }
                    d_2.V(Q0.j_2.d, composer, modifier)
                    d6.g(body, null, null, 0, composer, 0)
                    q.p(true)
                }
            }
        }
    }
}
