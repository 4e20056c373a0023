/*
 * Restart content that calls GifPickerUiKt.LetterOrPersonAvatar again with the text, color pair,
 * width, text style and content description it captured.
 */
package app.gif;

import Z0.K_2;

import f0.d_2;
import f0.m_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TitledContent implements Function2 {
    public final String text;
    public final AvatarColorPair color;
    public final float width;
    public final K_2 textStyle;
    public final String contentDescription;
    public final int changedFlags;

    public TitledContent(String text, AvatarColorPair color, float width, K_2 textStyle, String contentDescription, int changedFlags) {
        this.text = text;
        this.color = color;
        this.width = width;
        this.textStyle = textStyle;
        this.contentDescription = contentDescription;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        m_2 composer = (m_2) obj;
        ((Integer) obj2).intValue();
        // Bit 1 is set on the captured flags and the result run through d_2.Z before the avatar is
        // redrawn.
        int updatedFlags = d_2.Z(this.changedFlags | 1);
        GifPickerUiKt.LetterOrPersonAvatar(this.text, this.color, this.width, this.textStyle, this.contentDescription, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
