/*
 * A coroutine body with no suspension point: when it is built with enabled true, it asks the
 * HapticFeedback helper to perform one feedback effect chosen by the device's SDK level, and
 * otherwise it does nothing. create copies the captured flag and helper into a fresh instance for
 * each completion. invoke runs that copy to the end at once and returns the unit value.
 */
package app.ui.conversation;

import android.os.Build;

import app.gif.HapticFeedback;

public final class ApplyPlatformModeCoroutine extends B3.j_2 implements J3.e_2 {
    public final boolean $enabled;
    public final HapticFeedback helper;

    public ApplyPlatformModeCoroutine(boolean enabled, HapticFeedback helper, z3.c_2 completion) {
        super(2, completion);
        this.$enabled = enabled;
        this.helper = helper;
    }

    @Override
    public final z3.c_2 create(Object value, z3.c_2 completion) {
        return new ApplyPlatformModeCoroutine($enabled, helper, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ApplyPlatformModeCoroutine self = (ApplyPlatformModeCoroutine) create((Y3.x_2) scope, (z3.c_2) completion);
        v3.y_2 unit = v3.y_2.a;
        self.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        A3.a_2 coroutineSuspended = A3.a_2.COROUTINE_SUSPENDED;
        // The incoming result goes to Q1_2.l before any work; the only return is v3.y_2.a, so
        // coroutineSuspended is never handed back.
        app.presentation.coroutines.Q1_2.l(result);

        if ($enabled) {
            HapticFeedback haptic = helper;
            // Android 14 and later get a different feedback constant
            int effectId;
            // SDK level 34 or above passes effect id 23, and anything lower passes 6; for example,
            // SDK level 33 performs 6.
            if (Build.VERSION.SDK_INT >= 34) {
                effectId = 23;
            } else {
                effectId = 6;
            }
            haptic.performFeedback(effectId);
        }
        return v3.y_2.a;
    }
}
