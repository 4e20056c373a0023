/*
 * Captures the arguments of LinkPreview.LinkPreviewCard so that a later two-argument e_2 call can
 * draw that card with them. invoke casts the first argument to m_2 as the composer and unboxes the
 * second only as a type check. It then hands every stored field to one static helper, which
 * forwards d_2.Z of changed OR 1.
 */
package app.chat.ui;

import f0.d_2;
import f0.m_2;

import r0.q_2;

import J3.a_2;
import J3.c_2;
import J3.e_2;
import v3.y_2;

public final class ComposableCallLambda implements e_2 {
    public final int kind;

    public final String url;
    public final long size;
    public final e_2 content;
    public final c_2 onClick;
    public final a_2 onLongPress;
    public final q_2 modifier;
    public final int changed;

    /**
     * kind is the last parameter but the first field set; it has no effect on what is drawn.
     */
    public ComposableCallLambda(String url, long size, e_2 content, c_2 onClick, a_2 onLongPress, q_2 modifier, int changed, int kind) {
        this.kind = kind;
        this.url = url;
        this.size = size;
        this.content = content;
        this.onClick = onClick;
        this.onLongPress = onLongPress;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object changedArg) {
        int kind = this.kind;
        m_2 $composer = (m_2) obj;
        ((Integer) changedArg).intValue();
        // Both branches call the same helper, so any kind value yields the same card.
        switch (kind) {
            case 0:
                return invoke$lambda$0(this.url, this.size, this.content, this.onClick, this.onLongPress, this.modifier, this.changed, $composer);
            default:
                return invoke$lambda$0(this.url, this.size, this.content, this.onClick, this.onLongPress, this.modifier, this.changed, $composer);
        }
    }

    private static y_2 invoke$lambda$0(String url, long size, e_2 content, c_2 onClick, a_2 onLongPress, q_2 modifier, int $$changed, m_2 $composer) {
        // The composer is passed after modifier and ahead of the recomputed flags; a stored
        // changed of 2 reaches d_2.Z as 3.
        LinkPreview.LinkPreviewCard(url, size, content, onClick, onLongPress, modifier, $composer, d_2.Z($$changed | 1));
        return y_2.a;
    }
}
