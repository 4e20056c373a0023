/*
 * Captures one message string. When composed without skipping, it passes w2_2.a three things: the
 * default Delete icon vector, the action_delete_message string formatted with that message, and
 * the w field of the D0_2 value read from the F0_2.a composition local.
 */
package app.settings.screen;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.DeleteKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.graphics.vector.ImageVector;
import app.render.w2_2;
import com.message.app.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable content that draws the Delete icon with a label formatted from the captured text,
 * coloured with the {@code w} colour of the current colour scheme.
 */
public final class DeleteActionContent implements Function2 {
    public final String message;

    public DeleteActionContent(String message) {
        this.message = message;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) $composer).getSkipping()) {
            ImageVector deleteIcon = DeleteKt.getDelete(Icons.INSTANCE.getDefault());
            // The captured message is the single format argument, so it fills the resource's one
            // placeholder position.
            String deleteMessage = P1.L_2.c0(R.string.action_delete_message, new Object[]{message}, $composer);
            f0.S0 localTextStyle2 = app.render.F0_2.a;
            // consume reads the local's current value at this point in the composition, so the w
            // field follows whatever value an enclosing provider supplies.
            app.render.D0_2 localTextStyle = (app.render.D0_2) ((ComposerImpl) $composer).consume(localTextStyle2);
            w2_2.a(deleteIcon, deleteMessage, null, localTextStyle.w, $composer, 0, 4);
        } else {
            ((ComposerImpl) $composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
