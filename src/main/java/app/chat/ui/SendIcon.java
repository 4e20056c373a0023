/*
 * Draws the automirrored filled Send icon with a null description and a 0L color. It calls only
 * O() when $changed & 3 is 2 and the composer's B() returns true. PreviewLambdas wraps INSTANCE as
 * sendLambda.
 */
package app.chat.ui;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.SendKt;

import f0.m_2;
import f0.q_2;

import app.render.w2_2;

import J3.e_2;
import v3.y_2;

public final class SendIcon implements e_2 {
    public static final app.chat.ui.SendIcon INSTANCE = new app.chat.ui.SendIcon();

    public final void invoke(m_2 $composer, int $changed) {
        q_2 composerImpl;
        if (($changed & 3) == 2 && (composerImpl = (q_2) $composer).B()) {
            composerImpl.O();
        } else {
            // Uses the AutoMirrored.Filled set rather than Icons.Filled, with the same trailing 48
            // and 12 as the outlined icons.
            w2_2.a(SendKt.getSend(Icons.AutoMirrored.Filled.INSTANCE), null, null, 0L, $composer, 48, 12);
        }
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        invoke((m_2) composer, ((Number) changed).intValue());
        return y_2.a;
    }
}
