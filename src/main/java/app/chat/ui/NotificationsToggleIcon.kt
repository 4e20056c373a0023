/*
 * Renders toggle button row content whose icon and text both follow settings?.isPinned. A true
 * value shows the Notifications icon with notification_disable. False or a null settings shows
 * NotificationsOff with notification_conf_enable. The icon and text go through the same b0.w2_2.a,
 * C.f_2.b and C5.b sequence used by the other button contents in this package, with the 8f
 * modifier placed between them.
 */
package app.chat.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.NotificationsOff
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.messages.Conversation
import app.render.C5
import com.message.app.R

// Notification toggle button content renderer
class NotificationsToggleIcon(val settings: Conversation?) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, flags: Int) {
        if ((flags and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // A null settings counts the same as an unpinned one, because the comparison with true
            // is false for null.
            val icon = if (settings?.isPinned == true) Icons.Default.Notifications else Icons.Default.NotificationsOff
            val modifier = Modifier
            b0.w2_2.a(icon, null, androidx.compose.foundation.layout.c_2.o(modifier, 18f), 0L, composer, 432, 8)
            C.f_2.b(composer, androidx.compose.foundation.layout.c_2.o(modifier, 8f))
            val groupKey: Int
            val textRes: Int
            // Each outcome pairs its resource with a distinct integer passed alongside it to
            // Y.b_2.i.
            if (settings?.isPinned == true) {
                groupKey = -1649991288
                textRes = R.string.notification_disable
            } else {
                groupKey = -1649990106
                textRes = R.string.notification_conf_enable
            }
            C5.b(
                Y.b_2.i(composer, groupKey, textRes, composer, false),
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 0, 0, 131070
            )
        }
    }
}
