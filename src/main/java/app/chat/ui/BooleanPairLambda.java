/*
 * Adapts a two-argument e_2 call into one of two composable calls, chosen by the stored instance
 * value, and passes along the expanded and enabled flags captured at construction. invoke unboxes
 * its second argument only as a type check. The flags it forwards come from the stored changed
 * value with bit 0 OR-ed in, passed through d_2.Z.
 */
package app.chat.ui;

import f0.d_2;
import f0.m_2;

import J3.e_2;
import v3.y_2;

import app.dialogs.ComposeDialogs;
import app.newmessage.ui.NewMessageScreenKt;

public final class BooleanPairLambda implements e_2 {
    public final int instance;

    public final boolean expanded;
    public final boolean enabled;
    public final int changed;

    /**
     * The constructor takes changed before instance, the reverse of the field order, so callers
     * must pass them in this order.
     */
    public BooleanPairLambda(int changed, int instance, boolean expanded, boolean enabled) {
        this.instance = instance;
        this.expanded = expanded;
        this.enabled = enabled;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object changedArg) {
        int kind = this.instance;
        m_2 composer = (m_2) obj;
        ((Integer) changedArg).intValue();
        // Only instance 0 opens ToggleDialog; every other value, negative ones included, goes to
        // AnimatedSendHint.
        switch (kind) {
            case 0:
                return showToggleDialog(this.expanded, this.enabled, composer, this.changed);
            default:
                return showSendHint(this.expanded, this.enabled, composer, this.changed);
        }
    }

    private static y_2 showToggleDialog(boolean expanded, boolean enabled, m_2 composer, int changed) {
        // A stored changed of 4 gives 5 as the argument to d_2.Z; a stored 5 stays 5, since bit 0
        // is already set.
        int updateChangedFlags = d_2.Z(changed | 1);
        ComposeDialogs.ToggleDialog(expanded, enabled, composer, updateChangedFlags);
        return y_2.a;
    }

    private static y_2 showSendHint(boolean expanded, boolean enabled, m_2 composer, int changed) {
        int updateChangedFlags = d_2.Z(changed | 1);
        NewMessageScreenKt.AnimatedSendHint(expanded, enabled, composer, updateChangedFlags);
        return y_2.a;
    }
}
