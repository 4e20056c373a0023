/*
 * Saves the four arguments and the flags of one colorSwatchRow call, so that invoking it with a
 * composer calls SettingsScreensKt.colorSwatchRow again in the same argument order.
 */
package app.settings.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition entry that calls the color swatch row again with the captured arguments.
 */
public final class SwitchWrapper implements Function2 {
    public final long containerColor;
    public final Function1 onValueChange;
    public final long contentColor;
    public final Function0 onClick;
    public final int changedBits;

    /**
     * Arguments arrive as long, Function1, long, Function0, flags. Swapping the two long values
     * would pass them on swapped without any error.
     */
    public SwitchWrapper(long j, Function1 function1, long j2, Function0 function0, int i) {
        this.containerColor = j;
        this.onValueChange = function1;
        this.contentColor = j2;
        this.onClick = function0;
        this.changedBits = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // As in ComposableThunk, bit 0 of the saved flags is set before updateChangedFlags; saved
        // flags 2 become 3.
        int upToScalar = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        long j = containerColor;
        Function1 function1 = onValueChange;
        long j2 = contentColor;
        Function0 function0 = onClick;
        SettingsScreensKt.colorSwatchRow(j, function1, j2, function0, composer, upToScalar);
        return Unit.INSTANCE;
    }
}
