/*
 * Two composable placeholder texts, chosen by variant. placeholderContent uses variant 0 and
 * INSTANCE uses variant 1, and ComposableSingletons wraps both. Variant 0 shows one string
 * resource with default text settings. Any other variant shows a different string resource, styled
 * with field o of the m6.a local and coloured with field s of the F0_2.a local.
 */
package app.search;

import P1.L_2;

import Z0.K_2;

import app.render.C5;
import app.render.D0_2;
import app.render.F0_2;
import app.render.l6;
import app.render.m6;

import f0.Composer;
import f0.ComposerImpl;
import f0.S0;

import J3.Function2;

import v3.Unit;

public final class PlaceholderContent implements Function2 {
    public static final PlaceholderContent INSTANCE = new PlaceholderContent(1);
    public static final PlaceholderContent placeholderContent = new PlaceholderContent(0);
    /**
     * Fixed at construction. 0 picks the plain text, and all other values pick the styled one.
     */
    public final int variant;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                // Nothing changed since the last composition: skip the body.
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                C5.Text(L_2.stringResource(composer, 2131820884), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                // This is the same skip test as the first branch: both the no-change flag pattern
                // and a skipping composer are required before the body is skipped.
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                    if (composerImpl2.getSkipping()) {
                        composerImpl2.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                String stringResource = L_2.stringResource(composer2, 2131820910);
                S0 compositionLocal = m6.a;
                ComposerImpl composerImpl3 = (ComposerImpl) composer2;
                // Consuming the two locals here ties this text to them, so a change to the theme
                // values recomposes it with the new style and colour.
                K_2 style = ((l6) composerImpl3.consume(compositionLocal)).o;
                C5.Text(stringResource, null, ((D0_2) composerImpl3.consume(F0_2.a)).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer2, 0, 0, 65530);
                return Unit.INSTANCE;
        }
    }

    public PlaceholderContent(int i) {
        this.variant = i;
    }
}
