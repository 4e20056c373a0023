/*
 * Renders the Material Default Add vector through w2_2.a, as a singleton two-argument function of
 * a composer and an int of change bits. Unless the skip check returns first, it looks up F0_2.a
 * through the composer and passes that result's a field as the fourth argument, with null as the
 * second and third.
 */
package app.settings.screen;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.AddKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.graphics.vector.ImageVector;
import app.render.w2_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AddIcon implements Function2 {
    public static final AddIcon INSTANCE = new AddIcon();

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
        ImageVector add = AddKt.getAdd(
            Icons.INSTANCE.getDefault());
        // Read through the composer's k call below; the result is cast to D0_2 and only its a
        // field is used.
        f0.S0 local =
            app.render.F0_2.a;
        w2_2.a(
            add,
            null,
            null,
            ((app.render.D0_2) ((ComposerImpl) $composer).k(local)).a,
            $composer,
            48,
            4
        );
        return Unit.INSTANCE;
    }
}
