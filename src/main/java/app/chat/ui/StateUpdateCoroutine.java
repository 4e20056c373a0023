/*
 * Stores a new integer in a progress holder inside a coroutine, first giving haptic feedback when
 * the value rises from a previous value above zero. The holder always ends at the new value,
 * whether or not feedback fired.
 */
package app.chat.ui;

import android.os.Build;

import app.gif.HapticFeedback;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class StateUpdateCoroutine extends SuspendLambda implements Function2 {
    public final HapticFeedback $controller;
    public final f0.a0_2 $progressState;
    public final int $x;

    public StateUpdateCoroutine(int i, HapticFeedback hapticFeedback, f0.a0_2 mutableState2, Continuation continuation) {
        super(2, continuation);
        this.$x = i;
        this.$controller = hapticFeedback;
        this.$progressState = mutableState2;
    }

    /**
     * The captured value, feedback object and holder are copied unchanged, so a relaunch repeats
     * the same update.
     */
    public final Continuation create(Object obj, Continuation continuation) {
        return new StateUpdateCoroutine(this.$x, this.$controller, this.$progressState, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((StateUpdateCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        f0.a0_2 mutableState2;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        app.presentation.coroutines.Q1_2.l(obj);
        mutableState2 = this.$progressState;
        // Example: previous 3 and new 5 give feedback and then store 5; previous 0 and new 5 store
        // 5 silently because the previous value must be above zero; previous 5 and new 3 or 5
        // store with no feedback.
        if (this.$x > ((Number) mutableState2.getValue()).intValue() && ((Number) mutableState2.getValue()).intValue() > 0) {
            HapticFeedback hapticFeedback = this.$controller;
            hapticFeedback.getClass();
            // Passes the constant 26 on API 34 and above, and 4 otherwise.
            hapticFeedback.performFeedback(Build.VERSION.SDK_INT >= 34 ? 26 : 4);
        }
        mutableState2.setValue(Integer.valueOf(this.$x));
        return Unit.INSTANCE;
    }
}
