/*
 * Renders the AutoMirrored Filled ArrowBack vector through w2_2.a; the icon library mirrors
 * AutoMirrored icons in right-to-left layouts. ScreenLambdas wraps this singleton as
 * screenLambdaB. Its drawing call matches those in NavBackIcon, ToolbarBackIconAlt and
 * TopBarBackIcon argument for argument.
 */
package app.settings.screen;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import app.render.w2_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ToolbarBackIcon2 implements Function2 {
    public static final ToolbarBackIcon2 INSTANCE = new ToolbarBackIcon2();

    @Override
    public final Object invoke(Object o, Object p2) {
        Composer $composer = (Composer) o;
        // Nothing changed: let the composer skip this group
        if ((((Number) p2).intValue() & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) $composer;
            if (composerImpl.B()) {
                composerImpl.O();
                return Unit.INSTANCE;
            }
        }
        // The call passes P1.L_2.d0 applied to the composer and 2131820722, then null, 0L, the
        // composer, 0 and 12.
        w2_2.a(
            ArrowBackKt.getArrowBack(
                Icons.AutoMirrored.Filled.INSTANCE),
            P1.L_2.d0($composer, 2131820722),
            null,
            0L,
            $composer,
            0,
            12
        );
        return Unit.INSTANCE;
    }
}
