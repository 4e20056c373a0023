/*
 * Renders the auto-mirrored back arrow with w2_2.a, passing along a string obtained from
 * P1.L_2.d0. Its group is skipped when the changed flags and the composer allow it.
 */
package app.settings.screen;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.render.w2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Draws the "back" arrow icon with its content description.
 */
public final class BackIconComposable implements Function2 {
    public static final BackIconComposable INSTANCE = new BackIconComposable();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        ImageVector arrowBack = ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE);
        // The string is read on every run that is not skipped, before anything is drawn.
        String stringResource = P1.L_2.d0(composer, 2131820722);
        // Unlike AddIconComposable, no tint is read from the composition here; 0L and different
        // trailing integers are passed instead.
        w2_2.a(arrowBack, stringResource, null, 0L, composer, 0, 12);
        return Unit.INSTANCE;
    }
}
