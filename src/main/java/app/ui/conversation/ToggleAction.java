/*
 * A two-way click handler. In variant 0, a set flag ticks the haptic and runs onTrue; a clear flag
 * plays performFeedback(0) and sets the shared flag state to true. In variant 1, onTrue or onFalse
 * runs according to flag, and the flag state is then set to false.
 */
package app.ui.conversation;

import app.gif.HapticFeedback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleAction implements Function0 {
    public final int variant;
    public final boolean flag;
    public final Function0 onTrue;
    public final Object other;
    public final f0.a0_2 state;

    public ToggleAction(boolean flag, Function0 onTrue, Function0 onFalse, f0.a0_2 state) {
        this.variant = 1;
        this.flag = flag;
        this.onTrue = onTrue;
        this.other = onFalse;
        this.state = state;
    }

    /**
     * Here other holds a HapticFeedback, but the other constructor puts an onFalse Function0
     * there, so variant decides which cast is valid.
     */
    public ToggleAction(boolean flag, HapticFeedback hapticFeedback, Function0 onTrue, f0.a0_2 state) {
        this.variant = 0;
        this.flag = flag;
        this.other = hapticFeedback;
        this.onTrue = onTrue;
        this.state = state;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                if (this.flag) {
                    ((HapticFeedback) this.other).tick();
                    this.onTrue.invoke();
                    break;
                } else {
                    ((HapticFeedback) this.other).performFeedback(0);
                    ConversationListComposablesKt.setFlagState(this.state, true);
                    break;
                }
            default:
                (this.flag ? this.onTrue : (Function0) this.other).invoke();
                ConversationListComposablesKt.setFlagState(this.state, false);
                break;
        }
        return Unit.INSTANCE;
    }
}
