/*
 * Runs one of three bodies picked by d, each taking a composer cast from p1 and an Int from p2.
 * Each branch first tests whether the low two bits of p2 equal 2 and the composer's B() returns
 * true; in that case only O() is called. Branch 0 passes a value derived from e, plus a lambda
 * over f, g and h, to f0.d_2.a. Branch 1 reads a T1_2 state, keeps two o1_2 callbacks across calls
 * and forwards everything to S1_2.k. Any other d computes a 0-to-1 alpha from a transition and
 * wraps h's content in a layer built from it.
 */
package S

import C.W0_2
import app.render.S1_2
import app.render.T1_2
import app.render.e1_2
import app.render.f1_2
import app.render.l1_2
import app.render.o1_2
import kotlin.jvm.internal.Lambda
import u.B0_2
import u.E0_2

/**
 * Merged two-argument composable bodies; [d] selects the body that runs.
 */
class x_2(
    @JvmField val e: Any?,
    @JvmField val f: Any?,
    @JvmField val g: Any?,
    @JvmField val h: Any?,
    @JvmField val d: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Every branch returns Unit. p1 must cast to f0.m_2 and p2 to Number, or the casts throw
     * ClassCastException. Any d other than 0 or 1 takes the last branch.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (d) {
            0 -> {
                val composer = p1 as f0.m_2
                // For example, p2 = 6 gives 6 and 3 = 2, so if B() is also true only O() runs.
                // Values such as 0 or 1 always run the body below.
                if (((p2 as Number).toInt() and 3) == 2 && (composer as f0.q_2).B()) {
                    (composer as f0.q_2).O()
                } else {
                    // The value from l0_2.a.a goes to f0.d_2.a on the same composer. It is paired
                    // with a lambda built by E.f_2 over modifier, manager and content, which
                    // n0.f_2.b wraps under a fixed key.
                    val provided = l0_2.a.a(e as k0_2)
                    val content = h as n0.a_2
                    val manager = g as b0_2
                    val modifier = this.f as r0.q_2
                    f0.d_2.a(provided, n0.f_2.b(935424596, E.f_2(modifier, manager, content, 3), composer), composer, 56)
                }
                return Unit
            }
            1 -> {
                val composer = p1 as f0.m_2
                if (((p2 as Number).toInt() and 3) == 2 && (composer as f0.q_2).B()) {
                    (composer as f0.q_2).O()
                } else {
                    // selection, month and mode all come from the state cast from e. The month is
                    // the e field of state.d.value.
                    val state = e as T1_2
                    val selection = state.b()
                    val month = (state.d.value as c0.x_2).e
                    val mode = state.a()
                    val impl = composer as f0.q_2
                    // Remembered callbacks are recreated whenever the state instance changes.
                    val stateChanged = impl.f(state)
                    // When K() returns the object f0.l_2.a, or f(state) reported a change, a new
                    // o1_2 with tag 1 is built and passed to e0. Otherwise the object K() returned
                    // is reused.
                    var firstRemembered = impl.K()
                    val empty = f0.l_2.a
                    if (stateChanged || firstRemembered === empty) {
                        firstRemembered = o1_2(state, 1)
                        impl.e0(firstRemembered)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val firstCallback = firstRemembered as Function1<Any?, Any?>
                    // The same check-and-store sequence repeats for the tag-2 callback. The two
                    // o1_2 objects are therefore always handled in the same order.
                    val stateChangedAgain = impl.f(state)
                    var secondRemembered = impl.K()
                    if (stateChangedAgain || secondRemembered === empty) {
                        secondRemembered = o1_2(state, 2)
                        impl.e0(secondRemembered)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val secondCallback = secondRemembered as Function1<Any?, Any?>
                    val currentValue = state.c.value as f1_2
                    val trailing = h as e1_2
                    // The collected values go to S1_2.k by position, along with f as c0.v_2,
                    // state.a and g as l1_2. The last argument is 0.
                    S1_2.k(selection, month, mode, firstCallback, secondCallback, this.f as c0.v_2, state.a, g as l1_2, currentValue, trailing, impl, 0)
                }
                return Unit
            }
            else -> {
                val composer = p1 as f0.m_2
                if (((p2 as Number).toInt() and 3) == 2 && (composer as f0.q_2).B()) {
                    (composer as f0.q_2).O()
                } else {
                    val spec = this.f as u.D_2
                    val specFactory = W0_2(spec, 9)
                    val converter = E0_2.a
                    val transition = e as u.x0_2
                    val current = transition.a.a()
                    val impl = composer as f0.q_2
                    impl.U(-438678252)
                    // g is the key compared by equals with both the current state and the target
                    // state.
                    val targetKey = g
                    // Fully visible when the transition state equals this slot's key.
                    val initialValue: Float = if (current == targetKey) 1.0f else 0.0f
                    impl.p(false)
                    val target = transition.d.value
                    impl.U(-438678252)
                    // Example: with key A, current B and target A, initialValue is 0 and
                    // targetValue is 1, so B0_2.b receives the pair 0 to 1.
                    val targetValue = if (target == targetKey) 1.0f else 0.0f
                    impl.p(false)
                    // The animation spec comes from W0_2(spec, 9), invoked with transition.f() and
                    // cast back to u.D_2. The converter is E0_2.a.
                    val alpha = B0_2.b(transition, initialValue, targetValue, specFactory.invoke(transition.f(), impl, 0) as u.D_2, converter, impl, 0)
                    val modifierCompanion = r0.n_2.d
                    val alphaChanged = impl.f(alpha)
                    var layerBlock = impl.K()
                    // The block from c0.V(alpha, 3) is rebuilt only when f(alpha) reports a change
                    // or K() returns the f0.l_2.a object. Otherwise the stored block is reused.
                    if (alphaChanged || layerBlock === f0.l_2.a) {
                        layerBlock = c0.V(alpha, 3)
                        impl.e0(layerBlock)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val layerModifier = androidx.compose.ui.graphics.a_2.a(modifierCompanion, layerBlock as Function1<Any?, Any?>)
                    val measurePolicy = C.u_2.e(r0.b_2.d, false)
                    val compoundKey = impl.P
                    val localMap = impl.m()
                    val materialized = r0.a_2.d(impl, layerModifier)
                    val factory = Q0.j_2.b
                    impl.Y()
                    // Y() is called before this choice between l(factory) and h0(). p(true) is
                    // called after the content, so these calls bracket the V setters and the
                    // invocation of h.
                    if (impl.O) {
                        impl.l(factory)
                    } else {
                        impl.h0()
                    }
                    f0.d_2.V(Q0.j_2.f, impl, measurePolicy)
                    f0.d_2.V(Q0.j_2.e, impl, localMap)
                    val setCompoundKey = Q0.j_2.g
                    // The compound key goes through s1.a_2.i when impl.O is true, or when K()
                    // returns something other than compoundKey.
                    if (impl.O || impl.K() != compoundKey) {
                        s1.a_2.i(compoundKey, impl, compoundKey, setCompoundKey)
                    }
                    f0.d_2.V(Q0.j_2.d, impl, materialized)
                    (h as n0.a_2).invoke(targetKey, impl, 0)
                    // Before this closing call, h has already been invoked with g and 0.
                    impl.p(true)
                }
                return Unit
            }
        }
    }
}
