/*
 * Captures one label string. When not skipped, it passes w2_2.a the default Star vector, the
 * action_star string formatted with that label, and the a field of the D0_2 consumed from F0_2.a.
 */
package app.settings.screen;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.StarKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.graphics.vector.ImageVector;
import app.render.w2_2;
import com.message.app.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable content that draws the Star icon with a label formatted from the captured text,
 * coloured with the {@code a} colour of the current colour scheme.
 */
public final class StarredContent implements Function2 {
    public final String label;

    public StarredContent(String label) {
        this.label = label;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) $composer).getSkipping()) {
            ImageVector starIcon = StarKt.getStar(Icons.INSTANCE.getDefault());
            // The captured label is the only format argument, so the resource's placeholder
            // receives it.
            String starLabel = P1.L_2.c0(R.string.action_star, new Object[]{label}, $composer);
            f0.S0 localTextStyle2 = app.render.F0_2.a;
            app.render.D0_2 localTextStyle = (app.render.D0_2) ((ComposerImpl) $composer).consume(localTextStyle2);
            // Takes the same a field as RestoreIconContent, not the w field used by the delete
            // contents.
            w2_2.a(starIcon, starLabel, null, localTextStyle.a, $composer, 0, 4);
        } else {
            ((ComposerImpl) $composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
