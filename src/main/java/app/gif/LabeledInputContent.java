/*
 * Restart content that calls GifPickerUiKt.GifThumbnail again with the title, subtitle, modifier,
 * elevation, style and label it captured.
 */
package app.gif;

import Z0.K_2;

import f0.d_2;
import f0.m_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabeledInputContent implements Function2 {
    public final String title;
    public final String subtitle;
    public final r0.q_2 modifier;
    public final float elevation;
    public final K_2 style;
    public final String label;
    /**
     * Flags passed to the thumbnail after bit 1 is set and d_2.Z is applied.
     */
    public final int changedFlags;
    /**
     * Passed through unchanged as the thumbnail's last argument.
     */
    public final int extraFlags;

    public LabeledInputContent(String title, String subtitle, r0.q_2 modifier, float elevation, K_2 style, String label, int changedFlags, int extraFlags) {
        this.title = title;
        this.subtitle = subtitle;
        this.modifier = modifier;
        this.elevation = elevation;
        this.style = style;
        this.label = label;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        m_2 composer = (m_2) obj;
        ((Integer) obj2).getClass();
        // Setting bit 1 before d_2.Z means every re-invocation carries that bit whatever the
        // captured flags held.
        int updatedFlags = d_2.Z(this.changedFlags | 1);
        String str = this.label;
        int i = this.extraFlags;
        GifPickerUiKt.GifThumbnail(this.title, this.subtitle, this.modifier, this.elevation, this.style, str, composer, updatedFlags, i);
        return Unit.INSTANCE;
    }
}
