/*
 * Wraps a Function0, and on invoke calls it once, drops its result and returns Unit. The switch
 * has three branches (0, 1 and any other mode), and every branch makes the same call.
 */
package app.settings.screen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InvokeWrapper implements Function0 {
    public final int mode;
    public final Function0 action;

    /**
     * Parameter order is action then mode.
     */
    public InvokeWrapper(Function0 action, int mode) {
        this.mode = mode;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        Function0 action = this.action;
        switch (mode) {
            case 0:
                action.invoke();
                return Unit.INSTANCE;
            case 1:
                action.invoke();
                return Unit.INSTANCE;
            default:
                action.invoke();
                return Unit.INSTANCE;
        }
    }
}
