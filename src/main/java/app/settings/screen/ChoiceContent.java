/*
 * Re-invokes one of two selector composables in ComposableFunctionsB with the stored index,
 * callback and action. Mode 0 calls choiceSelector, and any other mode calls optionSelector. In
 * both cases the stored changed bits are ORed with 1 and then passed through f0.d_2.Z.
 */
package app.settings.screen;

import androidx.compose.runtime.Composer;
import app.data.mapping.ComposableFunctionsB;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChoiceContent implements Function2 {
    /**
     * Any value other than 0 takes the optionSelector branch.
     */
    public final int mode;
    public final Function0 action;
    public final Function1 callback;
    public final int changed;
    public final int index;

    public ChoiceContent(int index, Function1 callback, Function0 action, int changed, int mode) {
        this.mode = mode;
        this.index = index;
        this.callback = callback;
        this.action = action;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object p2) {
        int mode = this.mode;
        Composer $composer = (Composer)o;
        ((Number)p2).intValue();
        switch (mode) {
            case 0:
                ComposableFunctionsB.choiceSelector(
                    index,
                    callback,
                    action,
                    $composer,
                    f0.d_2.Z((changed) | 1)
                );
                return Unit.INSTANCE;
            default:
                ComposableFunctionsB.optionSelector(
                    index,
                    callback,
                    action,
                    $composer,
                    f0.d_2.Z((changed) | 1)
                );
                return Unit.INSTANCE;
        }
    }
}
