/*
 * Replays MessageBubbleKt.FileAttachmentRow for a captured attachment and time when called as a
 * two-argument e_2.
 */
package app.chat.ui;

import f0.d_2;
import f0.m_2;

import app.messages.Attachment;

import J3.e_2;
import v3.y_2;

public final class TimeLabelLambda implements e_2 {
    public final Attachment $attachment;
    public final long $time;
    public final int $$changed;

    public TimeLabelLambda(Attachment attachment, long time, int changed) {
        this.$attachment = attachment;
        this.$time = time;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        m_2 $composer = (m_2) composer;
        ((Integer) changed).intValue();
        int changedFlags = d_2.Z(this.$$changed | 1);
        MessageBubbleKt.FileAttachmentRow(this.$attachment, this.$time, $composer, changedFlags);
        return y_2.a;
    }
}
