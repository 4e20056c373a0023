/*
 * Runs one of eighteen single-argument bodies picked by kind. Each branch casts the captured first
 * and second to the types it needs. The bodies forward to view model methods for search,
 * reactions, app lock, backup export and kid mode tokens. Others set a0_2 values, invoke Function0
 * values, apply graphics-scope transforms from animated values, or register list items. Kind 17,
 * and any other unmatched value, takes the last branch, which the secondary constructor selects.
 */
package app.conversation.query

import C.R0_2
import R0.W0_2
import R0.r0_2
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.render.R4
import com.message.app.presentation.viewmodel.AppLockSettingsViewModel
import com.message.app.presentation.viewmodel.BackupViewModel
import com.message.app.presentation.viewmodel.ChatViewModel
import com.message.app.presentation.viewmodel.KidModeSettingsViewModel
import com.message.app.presentation.viewmodel.SearchViewModel
import f0.a0_2
import app.chat.ui.o0_2
import app.chat.ui.q0_2
import app.settings.screen.y0_2

/**
 * Merged single-argument callbacks; [kind] selects the body that runs.
 */
class ViewModelCallbackLambda(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Function1<Any?, Any?> {

    /**
     * Uses kind 17 with itemContent as first and items as second, the order the last branch casts
     * them in.
     */
    constructor(items: ArrayList<*>, itemContent: Function2<*, *, *>) : this(17, itemContent, items)

    /**
     * A kind paired with the wrong captured values fails with ClassCastException. Branches 0, 1, 4
     * and 5 return what their calls build; all others return Unit.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> t2.t_2.Q(first as B2.i_2, second as ArrayList<*>, p1 as z3.c_2)
        1 -> {
            val viewModel = first as Y2.U_2
            Y3.z_2.d(viewModel.d, null, Y2.Q_2(viewModel, second as String, null), 3)
        }
        2 -> {
            (first as Z3.d_2).e.removeCallbacks(second as A1.a_2)
            Unit
        }
        3 -> {
            val owner = (second as h4.b_2).e
            (first as h4.c_2).f(owner)
            Unit
        }
        4 -> R0_2(8, first, second as a0_2)
        5 -> R0_2(9, first as ChatViewModel, second as N.g_2)
        6 -> {
            val scope = p1 as y0.P_2
            // progress is read from first. At 1 or above, nothing is applied to scope.
            val progress = ((first as u.d_2).d() as Number).toFloat()
            // Slides and scales in until the animation reaches 1.
            if (progress < 1.0f) {
                val direction = second as i3.a_2?
                val index = if (direction == null) {
                    -1
                } else {
                    // A null direction gives index -1 and skips the transform. Index 1 uses the 48
                    // and 0.08 factors, index 2 uses 12 and 0.15, and any other index throws
                    // P1.t_2(0).
                    q0_2.`$SwitchMap$i3$a_2`[direction.ordinal]
                }
                if (index != -1) {
                    if (index != 1) {
                        if (index != 2) {
                            throw P1.t_2(0)
                        }
                        scope.w(scope.a() * 12 * (1.0f - progress))
                        // Example: progress 0.5 gives scale 0.5 × 0.15 + 0.85 = 0.925, and w()
                        // receives scope.a() × 12 × 0.5, which is 6 × scope.a().
                        val scale = progress * 0.15f + 0.85f
                        scope.g(scale)
                        scope.h(scale)
                        scope.r(y0.N_2.i(0.0f, 1.0f))
                    } else {
                        scope.w(scope.a() * 48 * (1.0f - progress))
                        // At progress 0 the scale is 0.92 and w() gets scope.a() × 48. As progress
                        // nears 1, the scale nears 1 and the offset nears 0.
                        val scale = progress * 0.08f + 0.92f
                        scope.g(scale)
                        scope.h(scale)
                        scope.r(y0.N_2.i(1.0f, 1.0f))
                    }
                }
            }
            Unit
        }
        7 -> {
            val text = p1 as String
            val block = o0_2(second as R4, text, null)
            Y3.z_2.u(first as Y3.x_2, null, null, block, 3)
            Unit
        }
        8 -> {
            val emoji = p1 as String
            val messageId = (second as c3.f_2).a
            (first as ChatViewModel).reactToMessage(messageId, emoji)
            Unit
        }
        9 -> {
            val scope = p1 as y0.P_2
            val scale = first as u.d_2
            // d() is read once per axis. The offset's a value goes through x0.c_2.f for v() and
            // through x0.c_2.g for w().
            scope.g((scale.d() as Number).toFloat())
            scope.h((scale.d() as Number).toFloat())
            val offset = second as u.d_2
            scope.v(x0.c_2.f((offset.d() as x0.c_2).a))
            scope.w(x0.c_2.g((offset.d() as x0.c_2).a))
            Unit
        }
        10 -> {
            (first as Function0<*>).invoke()
            (second as Function0<*>).invoke()
            Unit
        }
        11 -> {
            val query = p1 as String
            // When first is null, only onSearch runs.
            val keyboard = first as W0_2?
            if (keyboard != null) {
                (keyboard as r0_2).a()
            }
            (second as SearchViewModel).onSearch(query)
            Unit
        }
        12 -> {
            (first as AppLockSettingsViewModel).setTimeout(p1 as W2.a_2)
            (second as a0_2).value = false
            Unit
        }
        13 -> {
            // true invokes the Function0 in first. false calls disable() on the view model in
            // second.
            if (p1 as Boolean) {
                (first as Function0<*>).invoke()
            } else {
                (second as AppLockSettingsViewModel).disable()
            }
            Unit
        }
        14 -> {
            val password = p1 as String
            val onExported = e3.f_2(second as a0_2, 17)
            (first as BackupViewModel).exportJson(password, onExported)
            Unit
        }
        15 -> {
            val context = first as Context
            val uri = p1 as Uri
            // Opens the uri with read permission; a missing handler is ignored.
            try {
                // Any Exception is caught, not only a missing handler. The a0_2 in second is set
                // to null whether or not startActivity threw.
                val intent = Intent("android.intent.action.VIEW")
                intent.data = uri
                intent.flags = 1
                context.startActivity(intent)
            } catch (ignored: Exception) {
            }
            (second as a0_2).value = null
            Unit
        }
        16 -> {
            (first as KidModeSettingsViewModel).saveSyncToken(p1 as String)
            (second as a0_2).value = false
            Unit
        }
        else -> {
            val scope = p1 as D.j_2
            val items = second as ArrayList<*>
            // count is taken from items.size at call time. Keys come from L.g_2(5, items), and the
            // item content wraps y0_2 in n0.a_2 with a fixed key and true.
            val count = items.size
            val keyFactory = L.g_2(5, items)
            val itemContent = y0_2(items, first as Function2<*, *, *>, 0)
            scope.o(count, null, keyFactory, n0.a_2(-632812321, itemContent, true))
            Unit
        }
    }
}
