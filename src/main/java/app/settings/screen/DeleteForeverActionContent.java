/*
 * Captures one message string and, when not skipped, hands w2_2.a the DeleteForever vector and the
 * action_delete_forever_message string formatted with that message. It also passes the w field of
 * the D0_2 value consumed from F0_2.a, so the icon takes the same fourth argument as
 * DeleteActionContent but a different vector and label.
 */
package app.settings.screen;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.DeleteForeverKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.graphics.vector.ImageVector;
import app.render.w2_2;
import com.message.app.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable content that draws the DeleteForever icon with a label formatted from the
 * captured text, coloured with the {@code w} colour of the current colour scheme.
 */
public final class DeleteForeverActionContent implements Function2 {
    public final String message;

    public DeleteForeverActionContent(String message) {
        this.message = message;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) $composer).getSkipping()) {
            ImageVector deleteForeverIcon = DeleteForeverKt.getDeleteForever(Icons.INSTANCE.getDefault());
            // Only the captured message goes into the format arguments, as an array of one
            // element.
            String deleteForeverMessage = P1.L_2.c0(R.string.action_delete_forever_message, new Object[]{message}, $composer);
            f0.S0 localTextStyle2 = app.render.F0_2.a;
            app.render.D0_2 localTextStyle = (app.render.D0_2) ((ComposerImpl) $composer).consume(localTextStyle2);
            // Passes the consumed w field where BackNavIcon passes 0L, and 4 as the last argument
            // where BackNavIcon passes 12.
            w2_2.a(deleteForeverIcon, deleteForeverMessage, null, localTextStyle.w, $composer, 0, 4);
        } else {
            ((ComposerImpl) $composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
