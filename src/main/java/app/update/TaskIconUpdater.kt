/*
 * Switches the launcher icon by enabling the activity alias of the chosen AppIcon and disabling
 * every other alias, and sets an activity's recents task icon. applyFromSelection wraps the alias
 * switch and turns any exception into false. applyTaskDescription passes the icon resource
 * directly on API 33 and later; on older versions it renders the drawable into a 192×192 bitmap.
 */
package app.update

import android.app.Activity
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class TaskIconUpdater @Inject constructor(@ApplicationContext val context: Context) {

    fun setLauncherIconEnabled(icon: AppIcon) {
        val pm = context.packageManager
        for (preset in AppIcon.entries) {
            val state = if (preset == icon) {
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED
            } else {
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED
            }
            // DONT_KILL_APP keeps the running process alive while each alias changes state, so
            // exactly one alias stays enabled once the loop completes.
            pm.setComponentEnabledSetting(
                ComponentName(context, preset.aliasClassName),
                state,
                PackageManager.DONT_KILL_APP
            )
        }
    }

    /** Switches the launcher alias to the chosen icon; false when PackageManager refuses. */
    fun applyFromSelection(icon: AppIcon): Boolean =
        try {
            setLauncherIconEnabled(icon)
            true
        } catch (e: Exception) {
            false
        }

    fun applyTaskDescription(activity: Activity, icon: AppIcon) {
        // The TaskDescription.Builder with setIcon by resource ID is used only from API 33; older
        // devices need the bitmap constructor below.
        if (Build.VERSION.SDK_INT >= 33) {
            activity.setTaskDescription(
                ActivityManager.TaskDescription.Builder()
                    .setIcon(icon.iconRes)
                    .build()
            )
        } else {
            val drawable = context.getDrawable(icon.iconRes)
            val bitmap = drawable?.let {
                Bitmap.createBitmap(192, 192, Bitmap.Config.ARGB_8888).also { bmp ->
                    it.setBounds(0, 0, bmp.width, bmp.height)
                    it.draw(Canvas(bmp))
                }
            }
            // When the drawable cannot be loaded, no task description is set and the current one
            // stays.
            if (bitmap != null) {
                activity.setTaskDescription(
                    ActivityManager.TaskDescription(null, bitmap)
                )
            }
        }
    }
}
