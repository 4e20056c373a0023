/*
 * Splash-screen condition that polls the activity's isReady flag and keeps the splash visible
 * while that flag is false.
 */
package app.theme

import androidx.core.splashscreen.SplashScreen
import com.message.app.presentation.ui.MainActivity

/**
 * Keeps the splash screen up until MainActivity has read the theme setting and drawn its content.
 */
class ThemeChangeHandler(private val activity: MainActivity) : SplashScreen.KeepOnScreenCondition {
    override fun shouldKeepOnScreen(): Boolean = !activity.isReady
}
