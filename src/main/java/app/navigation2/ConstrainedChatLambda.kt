/*
 * Chooses a two-pane or single-pane chat layout from the widest width its constraints allow.
 * Either layout gets the same navController, thread id and back-to-list callback.
 */
package app.navigation2

import C.B_2
import C.C_2
import Y1.E_2

class ConstrainedChatLambda(@JvmField val `$navController`: E_2, @JvmField val `$chatThreadId`: Long, @JvmField val `$popBackToList`: J3.a_2) : J3.f_2 {
    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
      val scope = scopeArg as B_2
      val composer = composerArg as f0.m_2
      val changed = (changedArg as Number).toInt()
      // When `(changed and 6)` is 0, the scope bit is computed first: 4 if `f` reports the scope
      // changed, otherwise 2. The body is skipped only if the result `and 0x13` equals 18 and `B`
      // is true. Example: changed 0 with a changed scope gives 4, so the layout runs.
      if (((if ((changed and 6) == 0) changed or (if ((composer as f0.q_2).f(scope)) 4 else 2) else changed) and 0x13) == 18
              && (composer as f0.q_2).B()) {
        (composer as f0.q_2).O()
      } else {
        val constraintsScope = scope as C_2
        val constraints = constraintsScope.b
        val maxWidth: Float
        // An unbounded width becomes positive infinity, which passes the twoPaneMinWidth check for
        // any finite threshold.
        if (l1.a_2.d(constraints)) {
          val maxWidthPx = l1.a_2.h(constraints)
          maxWidth = constraintsScope.a.s0(maxWidthPx)
        } else {
          maxWidth = Float.POSITIVE_INFINITY
        }
        // Wide enough: list and chat side by side
        if (maxWidth.compareTo(ChatPaneLayouts.twoPaneMinWidth) >= 0) {
          val impl = composer as f0.q_2
          impl.U(-1671826366)
          ChatPaneLayouts.TwoPaneChat(this.`$navController`, this.`$chatThreadId`, this.`$popBackToList`, impl, 0)
          impl.p(false)
        } else {
          val impl = composer as f0.q_2
          impl.U(-1671703761)
          ChatPaneLayouts.SinglePaneChat(this.`$navController`, this.`$chatThreadId`, this.`$popBackToList`, impl, 0)
          impl.p(false)
        }
      }
      return Unit
    }
}
