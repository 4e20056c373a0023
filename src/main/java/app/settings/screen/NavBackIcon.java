/*
 * Draws the Material AutoMirrored Filled ArrowBack vector through w2_2.a, as a singleton
 * two-argument function of a composer and an int of change bits. SettingsLambdas wraps this
 * instance as settingsLambdaB.
 */
package app.settings.screen;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import app.render.w2_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NavBackIcon implements Function2 {
    public static final NavBackIcon INSTANCE = new NavBackIcon();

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
        // The second argument is the result of P1.L_2.d0 called with the composer and 2131820722.
        // The remaining arguments are null, 0L, the composer, and the ints 0 and 12.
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
