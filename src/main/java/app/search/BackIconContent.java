/*
 * Composable body that draws the auto-mirrored filled back arrow with a content description read
 * from a string resource. One shared instance is wrapped by ComposableSingletons.
 */
package app.search;

import P1.L_2;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;

import app.render.w2_2;

import f0.Composer;
import f0.ComposerImpl;

import J3.Function2;

import v3.Unit;

public final class BackIconContent implements Function2 {
    public static final BackIconContent INSTANCE = new BackIconContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // A value of 2 in the low two bits means no input changed, but the body is skipped only if
        // the composer also reports skipping. Otherwise the icon is emitted again.
        if ((((Number) obj2).intValue() & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        w2_2.Icon(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), L_2.stringResource(composer, 2131820722), null, 0L, composer, 0, 12);
        return Unit.INSTANCE;
    }
}
