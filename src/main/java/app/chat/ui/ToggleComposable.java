/*
 * Replays SnoozeDialogs.showSnoozeDialog with the captured title, two Booleans, a toggle callback
 * and three Function0 callbacks. The stored change word gets bit 0 set before
 * ComposeRuntime.updateChangedFlags re-encodes it.
 */
package app.chat.ui;

import androidx.compose.runtime.Composer;
import app.compose.ComposeRuntime;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ToggleComposable implements Function2 {
    public final String $title;
    public final boolean $toggleEnabled;
    public final boolean $toggleState;
    public final Function1 $onToggle;
    public final Function0 $onClick;
    public final Function0 $onLongClick;
    public final Function0 $onDismiss;
    public final int $$changed;

    public ToggleComposable(String $title, boolean $toggleEnabled, boolean $toggleState, Function1 $onToggle, Function0 $onClick, Function0 $onLongClick, Function0 $onDismiss, int $$changed) {
        this.$title = $title;
        this.$toggleEnabled = $toggleEnabled;
        this.$toggleState = $toggleState;
        this.$onToggle = $onToggle;
        this.$onClick = $onClick;
        this.$onLongClick = $onLongClick;
        this.$onDismiss = $onDismiss;
        this.$$changed = $$changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer $composer = (Composer) composer;
        ((Integer) changed).intValue();
        int updatedFlags = ComposeRuntime.updateChangedFlags(this.$$changed | 1);
        // Forwards in field order, so swapping $onClick, $onLongClick and $onDismiss in the
        // constructor call changes which handler the dialog uses.
        SnoozeDialogs.showSnoozeDialog(this.$title, this.$toggleEnabled, this.$toggleState, this.$onToggle, this.$onClick, this.$onLongClick, this.$onDismiss, $composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
