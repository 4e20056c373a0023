package app.gif

import android.content.Context
import android.provider.Settings
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.ui.ReducedMotionLocalDefault
import f0.S0

object AnimationUtils {
    val reducedMotionLocal: S0 = S0(ReducedMotionLocalDefault(4))

    // Returns the provided override if present, else whether the system animator duration scale is 0.
    fun isReducedMotion(composer: f0.m_2): Boolean {
        val composerImpl = composer as f0.q_2
        composerImpl.U(1886886372)
        // An explicit override from the local wins over the system setting.
        val override = composerImpl.k(reducedMotionLocal) as Boolean?
        if (override != null) {
            composerImpl.p(false)
            return override
        }
        val context = composerImpl.k(AndroidCompositionLocals_androidKt.b) as Context
        composerImpl.U(632378781)
        var cached = composerImpl.K()
        if (cached === f0.l_2.a) {
            // An unset setting reads as 1.0, so motion stays on. A later change to the setting is
            // not seen while the cached value lives.
            cached = Settings.Global.getFloat(
                context.contentResolver,
                Settings.Global.ANIMATOR_DURATION_SCALE,
                1.0f
            ) == 0.0f
            composerImpl.e0(cached)
        }
        val reducedMotion = cached as Boolean
        // Two closes match the two groups opened; the early return closes only the outer one.
        composerImpl.p(false)
        composerImpl.p(false)
        return reducedMotion
    }
}
