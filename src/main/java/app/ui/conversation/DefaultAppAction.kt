package app.ui.conversation

import android.app.role.RoleManager
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import app.gif.HapticFeedback

/**
 * The chosen branch runs first, and the result is always true whichever branch ran.
 */
fun runSelectedAction(condition: Boolean, onTrue: () -> Unit, onFalse: () -> Unit): Boolean {
    (if (condition) onTrue else onFalse)()
    return true
}

fun performClick(withHaptic: Boolean, hapticFeedback: HapticFeedback, onClick: () -> Unit) {
    // Haptic feedback fires before onClick, so the feedback is not delayed by the click's work.
    if (withHaptic) {
        hapticFeedback.tick()
    }
    onClick()
}

fun requestDefaultSmsApp(
    isDefaultSmsApp: Boolean,
    context: Context,
    launcher: ManagedActivityResultLauncher<Intent, *>,
) {
    // A request intent is built only when this app is not yet the default.
    val intent = if (!isDefaultSmsApp) createDefaultSmsAppIntent(context) else null
    if (intent != null) {
        launcher.launch(intent)
    } else {
        // This runs when the app is already the default or no request intent exists. Any failure
        // to open the settings screen is swallowed.
        try {
            context.startActivity(Intent("android.settings.MANAGE_DEFAULT_APPS_SETTINGS"))
        } catch (e: Exception) {
            // No settings screen available; nothing else to open
        }
    }
}

private fun createDefaultSmsAppIntent(context: Context): Intent? {
    // On API 29 and above, the SMS role must be requested through RoleManager. A null result makes
    // the caller open settings instead.
    if (Build.VERSION.SDK_INT >= 29) {
        val roleManager = context.getSystemService(RoleManager::class.java)
        if (roleManager != null && roleManager.isRoleAvailable(RoleManager.ROLE_SMS)) {
            return roleManager.createRequestRoleIntent(RoleManager.ROLE_SMS)
        }
        return null
    }
    // Below API 29, the change-default intent names this package as the requested SMS app.
    val intent = Intent("android.provider.Telephony.ACTION_CHANGE_DEFAULT")
    intent.putExtra("package", context.packageName)
    return intent
}
