/*
 * Dispatches on d for one b0_2 held in e. Branch 0 returns F.N_2(e, 6). Branches 1 to 3 take a
 * Long id, 4 stores coordinates, 5 a focus state and 6 a Boolean; 7 handles a key event, and any
 * other d passes a q_2 to e.m. Branches 1 to 3 run their final calls on e only when e.a.a().a(id)
 * is true. Branch 7 returns a Boolean, while branches 1 to 6 and the last branch return Unit.
 */
package S

import android.view.KeyEvent
import kotlin.jvm.internal.Lambda

/**
 * Merged single-argument callbacks bound to one [b0_2]; [d] selects the body that runs.
 */
class y_2(
    @JvmField val e: b0_2,
    @JvmField val d: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = when (d) {
        0 -> F.N_2(this.e, 6)
        1 -> {
            val id = (p1 as Number).toLong()
            if (e.a.a().a(id)) {
                e.n()
                e.p()
            }
            Unit
        }
        2 -> {
            val id = (p1 as Number).toLong()
            if (e.a.a().a(id)) {
                e.i()
                e.m(null)
            }
            Unit
        }
        // e.n is cleared when id equals the selection start's c, and e.o when id equals the end's
        // c. e.e() is read again before the second check.
        3 -> {
            val id = (p1 as Number).toLong()
            val selection = e.e()
            if (selection != null) {
                val start = selection.a
                if (start != null && id == start.c) {
                    e.n.value = null
                }
            }
            val selectionAgain = e.e()
            if (selectionAgain != null) {
                val end = selectionAgain.b
                if (end != null && id == end.c) {
                    e.o.value = null
                }
            }
            if (e.a.a().a(id)) {
                e.p()
            }
            Unit
        }
        4 -> {
            val coordinates = p1 as O0.s_2?
            e.k = coordinates
            if (e.d() && e.e() != null) {
                val position = if (coordinates != null) {
                    x0.c_2(coordinates.h(0L))
                } else {
                    null
                }
                // e.k is assigned even when the gate above fails. A null coordinates value yields
                // a null position, so e.j is cleared and e.n() and e.p() run only if e.j was not
                // already null.
                if (e.j != position) {
                    e.j = position
                    e.n()
                    e.p()
                }
            }
            Unit
        }
        5 -> {
            val focusState = p1 as w0.q_2
            val focused = focusState.a()
            if (!focused && e.d()) {
                e.i()
            }
            // This is written on every call. When the state is not focused and e.d() is true,
            // e.i() has already run before it.
            e.i.value = focusState.a()
            Unit
        }
        6 -> {
            this.e.l(p1 as Boolean)
            Unit
        }
        7 -> {
            val event: KeyEvent = (p1 as I0.b_2).a
            // Returns true only when q maps the event to 17, and only after e.b() has run. Every
            // other event returns false.
            if (L.s0_2.a.q(event) == 17) {
                this.e.b()
                true
            } else {
                false
            }
        }
        else -> {
            this.e.m(p1 as q_2)
            Unit
        }
    }
}
