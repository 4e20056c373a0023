/*
 * Composable body that draws the default filled clear icon with a content description read from a
 * string resource, kept as one shared instance that ComposableSingletons wraps.
 */
package app.search;

import P1.L_2;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ClearKt;

import app.render.w2_2;

import f0.Composer;
import f0.ComposerImpl;

import J3.Function2;

import v3.Unit;

public final class ClearIconContent implements Function2 {
    public static final ClearIconContent INSTANCE = new ClearIconContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Drawing is skipped only when the low bits equal 2, meaning inputs are unchanged, and the
        // composer is skipping. Any other combination redraws the icon.
        if ((((Number) obj2).intValue() & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        w2_2.Icon(ClearKt.getClear(Icons.INSTANCE.getDefault()), L_2.stringResource(composer, 2131820599), null, 0L, composer, 0, 12);
        return Unit.INSTANCE;
    }
}
