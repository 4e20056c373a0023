/*
 * Holds the arguments for one NewMessageScreenKt.ModeOption call and, when invoked with a Composer
 * and an Integer, replays that call with the stored label, icon, enabled flag, visible flag and
 * click callback.
 */
package app.newmessage.ui;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionBinding implements Function2 {
    public final String label;
    public final E0.f_2 icon;
    public final boolean enabled;
    public final boolean visible;
    public final Function0 onClick;
    public final int flags;

    public ActionBinding(String label, E0.f_2 icon, boolean enabled, boolean visible, Function0 onClick, int flags) {
        this.label = label;
        this.icon = icon;
        this.enabled = enabled;
        this.visible = visible;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        ((Integer) o2).getClass();
        // The stored flags get bit 0 set before going to f0.d_2.Z, so flags 4 becomes 5; the
        // Integer argument is only cast, and a non-Integer throws ClassCastException.
        int updated = f0.d_2.Z(this.flags | 1);
        boolean visible = this.visible;
        Function0 onClick = this.onClick;
        NewMessageScreenKt.ModeOption(label, icon, enabled, visible, onClick, composer, updated);
        return Unit.INSTANCE;
    }
}
