/*
 * Emits a mute-state icon for one Conversation: NotificationsOff when its isMuted flag is set,
 * Notifications otherwise. The flag is read on each invoke, so the icon follows it across
 * recompositions. No label is given, and the modifier is built from r0.n_2.d and 20.
 */
package app.ui.conversation;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.NotificationsKt;
import androidx.compose.material.icons.filled.NotificationsOffKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.messages.Conversation;

import app.render.w2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NotificationToggleIcon implements Function2 {
    /**
     * Despite its name, this holds a Conversation, and only its isMuted flag is read.
     */
    public final Conversation viewModel;

    public NotificationToggleIcon(Conversation conversation) {
        this.viewModel = conversation;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        ImageVector notificationsOff;
        Composer composer = (Composer) composerArg;
        // Skip when nothing changed and the composer allows skipping.
        if ((((Number) changedArg).intValue() & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
            if (this.viewModel.isMuted) {
                notificationsOff = NotificationsOffKt.getNotificationsOff(Icons.INSTANCE.getDefault());
            } else {
                notificationsOff = NotificationsKt.getNotifications(Icons.INSTANCE.getDefault());
            }
            // Both branches make this same call; only the vector differs. The null second argument
            // leaves the icon without a content description.
            w2_2.a(notificationsOff, null, androidx.compose.foundation.layout.c_2.o(r0.n_2.d, 20), 0L, composer, 432, 8);
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
