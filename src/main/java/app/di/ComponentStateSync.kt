/*
 * Reads the notification icon preference once, maps it to a ScheduledClaim variant, and compares
 * it with each entry's alias component state in the package manager, so setLauncherIconEnabled
 * runs only when they are out of step; exceptions are swallowed.
 */
package app.di

import android.content.ComponentName
import app.update.AppIcon as ScheduledClaim
import com.message.app.MessageApp
import kotlinx.coroutines.flow.first

class ComponentStateSync(private val app: MessageApp) {

    suspend fun run() {
        val iconManager = app.appIconManager
        val prefKey = app.appPreferences.notificationIconFlow.first()
        val variant = ScheduledClaim.fromKey(prefKey)
        val context = iconManager.context
        val pm = context.packageManager
        try {
            // Apply the chosen variant only when some component's enabled state disagrees with it
            val needsSync = ScheduledClaim.entries.any { verb ->
                val componentName = ComponentName(context, verb.aliasClassName)
                val state = pm.getComponentEnabledSetting(componentName)
                // A setting of 1 counts as enabled and 2 as disabled; any other value counts as
                // enabled only for BUBBLES.
                val isEnabled = !(state != 1 && (state == 2 || verb != ScheduledClaim.BUBBLES))
                // The selected variant must be enabled and every other one disabled.
                isEnabled != (verb == variant)
            }
            if (needsSync) {
                iconManager.setLauncherIconEnabled(variant)
            }
        } catch (e: Exception) {
        }
    }
}
