/*
 * Replays StringResources.TimerDisplay with the captured duration, setting bit 0 of the stored
 * change word before ComposeRuntime.updateChangedFlags re-encodes it.
 */
package app.chat.ui;

import androidx.compose.runtime.Composer;
import app.compose.ComposeRuntime;
import app.resources.StringResources;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LongValueComposable implements Function2 {
    public final long $durationMillis;
    public final int $$changed;

    /**
     * Takes $$changed before the duration, the reverse of the field order.
     */
    public LongValueComposable(int $$changed, long $durationMillis2) {
        this.$durationMillis = $durationMillis2;
        this.$$changed = $$changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer $composer = (Composer) composer;
        ((Integer) changed).intValue();
        int updatedFlags = ComposeRuntime.updateChangedFlags(this.$$changed | 1);
        StringResources.TimerDisplay(this.$durationMillis, $composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
