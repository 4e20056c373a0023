/*
 * Draws text from one of two string resources through C5.b, with every other argument passed as
 * null, 0 or false apart from the trailing 131070. Two shared instances exist: firstLabel with
 * kind 0 and secondLabel with kind 1. PreviewLambdas wraps both.
 */
package app.chat.ui;

import app.render.C5;

import f0.m_2;
import f0.q_2;

import app.resources.StringResources;

import J3.e_2;
import v3.y_2;

public final class SnackbarTextLambda implements e_2 {
    public static final SnackbarTextLambda firstLabel = new SnackbarTextLambda(0);
    public static final SnackbarTextLambda secondLabel = new SnackbarTextLambda(1);

    /**
     * Only 0 selects the first resource; any other value behaves like 1.
     */
    public final int kind;

    public SnackbarTextLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Both branches do the same cast and call; the kind choice is made inside the typed
        // invoke.
        switch (this.kind) {
            case 0:
                invoke((m_2) composer, ((Number) changed).intValue());
                return y_2.a;
            default:
                invoke((m_2) composer, ((Number) changed).intValue());
                return y_2.a;
        }
    }

    public final void invoke(m_2 $composer, int $changed) {
        q_2 composerImpl;
        switch (this.kind) {
            case 0:
                // When $changed & 3 equals 2 and B() returns true, O() runs instead of drawing;
                // $changed 2 can skip, while 3 never does.
                if (($changed & 3) == 2 && (composerImpl = (q_2) $composer).B()) {
                    composerImpl.O();
                } else {
                    // Only the resource id differs from the default branch; every other argument
                    // passed to C5.b is identical.
                    C5.b(StringResources.stringResource($composer, 2131820598), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
                }
                break;
            default:
                if (($changed & 3) == 2 && (composerImpl = (q_2) $composer).B()) {
                    composerImpl.O();
                } else {
                    C5.b(StringResources.stringResource($composer, 2131820597), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
                }
                break;
        }
    }
}
