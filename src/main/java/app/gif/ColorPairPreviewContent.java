/*
 * Restart content that calls RoomTransactions.colorPairPreview again with the modifier, index,
 * enabled flag and mask it captured.
 */
package app.gif;

import app.ui.RoomTransactions;

import f0.d_2;
import f0.m_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ColorPairPreviewContent implements Function2 {
    public final r0.q_2 data;
    public final int index;
    public final boolean enabled;
    public final int changedFlags;
    public final int mask;

    public ColorPairPreviewContent(r0.q_2 modifier, int index, boolean enabled, int changedFlags, int mask) {
        this.data = modifier;
        this.index = index;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        m_2 composer = (m_2) obj;
        ((Integer) obj2).getClass();
        // Bit 1 is set on the captured flags and the result run through d_2.Z before the call;
        // mask is passed unchanged.
        int updatedFlags = d_2.Z(this.changedFlags | 1);
        int mask = this.mask;
        RoomTransactions.colorPairPreview(this.data, this.index, this.enabled, composer, updatedFlags, mask);
        return Unit.INSTANCE;
    }
}
