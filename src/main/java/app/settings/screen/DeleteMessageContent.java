/*
 * Composable content tied to one scheduled message. It draws the filled delete icon with a string
 * formatted from the message address and a color read from the composition, or skips its group
 * when nothing changed.
 */
package app.settings.screen;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.DeleteKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import app.render.w2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.message.app.data.local.entity.ScheduledMessageEntity;

public final class DeleteMessageContent implements Function2 {

    public final ScheduledMessageEntity message;

    public DeleteMessageContent(ScheduledMessageEntity message) {
        this.message = message;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer c = (Composer) p0;
        ComposerImpl com;
        // Nothing changed since the last composition: skip the content
        if ((((Number) p1).intValue() & 3) == 2 && (com = (ComposerImpl) c).getSkipping()) {
            com.skipToGroupEnd();
        } else {
            ImageVector iv = DeleteKt.getDelete(Icons.INSTANCE.getDefault());
            ScheduledMessageEntity.Companion urlEncoder = ScheduledMessageEntity.Companion;
            // The address, passed through Companion.urlEncoder, is the only format argument given
            // with 2131820749.
            Object[] arr = {urlEncoder.urlEncoder(message.address)};
            String s = P1.L_2.c0(2131820749, arr, c);
            f0.S0 cl = app.render.F0_2.a;
            // The color is field w of the D0_2 value the composer returns for F0_2.a, so it
            // follows whatever value is current where this content is composed.
            app.render.D0_2 obj = (app.render.D0_2) ((ComposerImpl) c).consume(cl);
            long color = obj.w;
            w2_2.a(iv, s, null, color, c, 0, 4);
        }

        return Unit.INSTANCE;
    }
}
