/*
 * Wraps another boolean callback with haptic feedback. Each call first picks one of two
 * HapticFeedback methods from the new value, then hands the same Boolean object to onChanged and
 * returns Unit. All four mode branches run identical steps, so the mode value does not change what
 * a call does.
 */
package app.settings.screen;

import app.gif.HapticFeedback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Toggle callback that fires haptic feedback (gestureStart on enable,
 * gestureEnd on disable) and then passes the new value on.
 */
public final class ToggleHandler implements Function1 {
    /**
     * This HapticFeedback is fired on every toggle, before onChanged runs.
     */
    public final HapticFeedback toggleTarget;
    /**
     * It receives the original Boolean object that invoke was given, not a new one.
     */
    public final Function1 onChanged;
    public final int mode;

    public ToggleHandler(HapticFeedback hapticFeedback, Function1 function1, int mode) {
        this.mode = mode;
        this.toggleTarget = hapticFeedback;
        this.onChanged = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        Boolean bool = (Boolean) obj;
        switch (mode) {
            case 0: {
                // Because the value is unboxed here, a null argument throws NullPointerException
                // before any feedback or callback runs.
                boolean zBooleanValue = bool;
                HapticFeedback hapticFeedback = toggleTarget;
                if (zBooleanValue) {
                    hapticFeedback.gestureStart();
                } else {
                    hapticFeedback.gestureEnd();
                }
                // Feedback happens first, so it has already fired even if onChanged throws.
                onChanged.invoke(bool);
                return Unit.INSTANCE;
            }

            case 1: {
                boolean zBooleanValue = bool;
                HapticFeedback hapticFeedback = toggleTarget;
                if (zBooleanValue) {
                    hapticFeedback.gestureStart();
                } else {
                    hapticFeedback.gestureEnd();
                }
                onChanged.invoke(bool);
                return Unit.INSTANCE;
            }

            case 2: {
                boolean zBooleanValue = bool;
                HapticFeedback hapticFeedback = toggleTarget;
                if (zBooleanValue) {
                    hapticFeedback.gestureStart();
                } else {
                    hapticFeedback.gestureEnd();
                }
                onChanged.invoke(bool);
                return Unit.INSTANCE;
            }

            default: {
                boolean zBooleanValue = bool;
                HapticFeedback hapticFeedback = toggleTarget;
                if (zBooleanValue) {
                    hapticFeedback.gestureStart();
                } else {
                    hapticFeedback.gestureEnd();
                }
                onChanged.invoke(bool);
                return Unit.INSTANCE;
            }
        }
    }
}
