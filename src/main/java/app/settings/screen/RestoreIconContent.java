/*
 * Captures one label string. When not skipped, it passes w2_2.a the RestoreFromTrash vector, the
 * action_restore string formatted with that label, and the a field of the D0_2 value consumed from
 * the F0_2.a composition local.
 */
package app.settings.screen;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.RestoreFromTrashKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.graphics.vector.ImageVector;
import app.render.w2_2;
import com.message.app.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable content that draws the RestoreFromTrash icon with a label formatted from the
 * captured text, coloured with the {@code a} colour of the current colour scheme.
 */
public final class RestoreIconContent implements Function2 {
    public final String label;

    public RestoreIconContent(String label) {
        this.label = label;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) $composer).getSkipping()) {
            ImageVector restoreIcon = RestoreFromTrashKt.getRestoreFromTrash(Icons.INSTANCE.getDefault());
            String restoreLabel = P1.L_2.c0(R.string.action_restore, new Object[]{label}, $composer);
            f0.S0 localTextStyle2 = app.render.F0_2.a;
            app.render.D0_2 localTextStyle = (app.render.D0_2) ((ComposerImpl) $composer).consume(localTextStyle2);
            // Uses the a field rather than the w field that the delete contents pass, so restore
            // and delete icons take different fields of the same consumed value.
            w2_2.a(restoreIcon, restoreLabel, null, localTextStyle.a, $composer, 0, 4);
        } else {
            ((ComposerImpl) $composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
