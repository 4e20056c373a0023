/*
 * Draws the filled Stop icon with a string-resource description. Its tint is field b of the D0_2
 * the composer returns for F0_2.a, rather than field s used by the other described icons.
 * StopIconLambdas wraps INSTANCE as stopLambda.
 */
package app.chat.ui;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.StopKt;

import f0.S0;
import f0.m_2;
import f0.q_2;

import E0.f_2;
import app.resources.StringResources;
import app.render.D0_2;
import app.render.F0_2;
import app.render.w2_2;

import J3.e_2;
import v3.y_2;

public final class StopIcon implements e_2 {
    public static final app.chat.ui.StopIcon INSTANCE = new app.chat.ui.StopIcon();

    public final void invoke(m_2 $composer, int $changed) {
        q_2 composerImpl;
        // When $changed & 3 equals 2 and B() returns true, only O() runs; otherwise the icon is
        // drawn.
        if (($changed & 3) == 2 && (composerImpl = (q_2) $composer).B()) {
            composerImpl.O();
        } else {
            f_2 imageVector = StopKt.getStop(Icons.INSTANCE.getDefault());
            String contentDescriptionResource = StringResources.stringResource($composer, 2131820780);
            S0 localColors = F0_2.a;
            w2_2.a(imageVector, contentDescriptionResource, null, ((D0_2) ((q_2) $composer).k(localColors)).b, $composer, 0, 4);
        }
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Casting fails on a composer that is not an m_2 or a changed value that is not a Number.
        invoke((m_2) composer, ((Number) changed).intValue());
        return y_2.a;
    }
}
