/*
 * Holds an int and a Function1, and when invoked passes the int to the callback and returns Unit,
 * discarding whatever the callback returned.
 */
package app.settings.screen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IntCallback implements Function0 {
    public final int mode;
    public final Function1 callback;
    public final int value;

    /**
     * Parameter order is value, mode, callback.
     */
    public IntCallback(int value, int mode, Function1 callback) {
        this.mode = mode;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        // The int is autoboxed here, so the callback receives an Integer object.
        Integer value = this.value;
        // Both modes hand the stored value to the callback
        switch (mode) {
            case 0:
                callback.invoke(value);
                return Unit.INSTANCE;
            default:
                callback.invoke(value);
                return Unit.INSTANCE;
        }
    }
}
