/*
 * Draws the outlined Schedule icon with a null description and a 0L color. When $changed & 3 is 2
 * and the composer's B() returns true, it calls O() instead of drawing. PreviewLambdas wraps
 * INSTANCE as outlinedScheduleLambda.
 */
package app.chat.ui;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.ScheduleKt;

import f0.m_2;
import f0.q_2;

import app.render.w2_2;

import J3.e_2;
import v3.y_2;

public final class OutlinedScheduleIcon implements e_2 {
    public static final app.chat.ui.OutlinedScheduleIcon INSTANCE = new app.chat.ui.OutlinedScheduleIcon();

    public final void invoke(m_2 $composer, int $changed) {
        q_2 composerImpl;
        if (($changed & 3) == 2 && (composerImpl = (q_2) $composer).B()) {
            composerImpl.O();
        } else {
            w2_2.a(ScheduleKt.getSchedule(Icons.Outlined.INSTANCE), null, null, 0L, $composer, 48, 12);
        }
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // changed is unboxed as a Number, so any numeric box is accepted, not only Integer.
        invoke((m_2) composer, ((Number) changed).intValue());
        return y_2.a;
    }
}
