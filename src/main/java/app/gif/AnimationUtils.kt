package app.gif

import android.provider.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalContext

object AnimationUtils {
    // No override unless a caller provides one; the system setting decides then.
    val reducedMotionLocal: ProvidableCompositionLocal<Boolean?> = staticCompositionLocalOf { null }

    // Returns the provided override if present, else whether the system animator duration scale is 0.
    @Composable
    fun isReducedMotion(): Boolean {
        // An explicit override from the local wins over the system setting.
        val override = reducedMotionLocal.current
        if (override != null) {
            return override
        }
        val context = LocalContext.current
        // An unset setting reads as 1.0, so motion stays on. A later change to the setting is
        // not seen while the cached value lives.
        val reducedMotion = remember {
            Settings.Global.getFloat(
                context.contentResolver,
                Settings.Global.ANIMATOR_DURATION_SCALE,
                1.0f
            ) == 0.0f
        }
        return reducedMotion
    }
}
