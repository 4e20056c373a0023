/*
 * Draws the filled Schedule icon with a string-resource description and picks its tint from the
 * captured text. The text is fixed at construction, so each text value needs its own instance.
 */
package app.chat.ui;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ScheduleKt;

import f0.m_2;
import f0.q_2;

import app.resources.StringResources;
import S3.s_2;
import app.render.D0_2;
import app.render.F0_2;
import app.render.w2_2;
import y0.t_2;

import E0.f_2;
import J3.e_2;
import v3.y_2;

public final class ScheduleIconLabel implements e_2 {
    public final String $text;

    public ScheduleIconLabel(String text) {
        this.$text = text;
    }

    public final void invoke(m_2 $composer, int $changed) {
        q_2 composerImpl;
        // When $changed & 3 is 2 and B() returns true, only O() runs and the tint logic is skipped
        // entirely.
        if (($changed & 3) == 2 && (composerImpl = (q_2) $composer).B()) {
            composerImpl.O();
        } else {
            f_2 imageVector = ScheduleKt.getSchedule(Icons.INSTANCE.getDefault());
            String contentDescriptionResource = StringResources.stringResource($composer, 2131820775);
            long tint;
            // Dimmed tint while the text is blank
            if (!s_2.z0(this.$text)) {
                q_2 group = (q_2) $composer;
                // Each branch calls U with its own constant before reading the color and p(false)
                // after it; both branches keep this pairing.
                group.U(1131492301);
                tint = ((D0_2) group.k(F0_2.a)).s;
                group.p(false);
            } else {
                q_2 group = (q_2) $composer;
                group.U(1131495024);
                tint = t_2.b(((D0_2) group.k(F0_2.a)).s, 0.38F);
                group.p(false);
            }
            // The trailing 0 and 4 match the other icons that carry a description.
            w2_2.a(imageVector, contentDescriptionResource, null, tint, $composer, 0, 4);
        }
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        invoke((m_2) composer, ((Number) changed).intValue());
        return y_2.a;
    }
}
