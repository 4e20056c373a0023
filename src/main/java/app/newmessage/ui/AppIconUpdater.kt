/*
 * Applies the icon matching the stored notification-icon key to the activity's task description.
 */
package app.newmessage.ui

import app.update.IconResolver
import com.message.app.presentation.ui.compose.ComposeSmsActivity
import kotlinx.coroutines.flow.first

/**
 * Takes only the flow's first value, so a later key change needs another call.
 */
internal suspend fun ComposeSmsActivity.updateAppIcon() {
    // Applies the icon stored in the preferences.
    val key = sessionStore.notificationIconFlow.first()
    val icon = IconResolver.findByKey(key)
    navigator.applyTaskDescription(this, icon)
}
