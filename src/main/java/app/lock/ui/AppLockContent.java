/*
 * Composable body that shows one localized string as text and skips its work when the composer
 * reports that nothing needs redrawing.
 */
package app.lock.ui;

import common.StringResources;

import app.render.TextKt;

import runtime.Composer;
import runtime.ComposerImpl;

import core.Unit;

import functions.Function2;

public final class AppLockContent implements Function2 {
    public static final AppLockContent INSTANCE = new AppLockContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Only when the low two bits of the changed flags equal 2 may the composer skip. Any other
        // value always redraws the text.
        if ((((Number) obj2).intValue() & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.isSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        // The resource id is resolved through the composer, and every other text parameter takes
        // its default.
        TextKt.Text(StringResources.stringResource(composer, 2131820903), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        return Unit.INSTANCE;
    }
}
