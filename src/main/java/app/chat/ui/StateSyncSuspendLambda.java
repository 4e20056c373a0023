/*
 * Suspend block that copies a pending date label and due time into two other states once the label
 * is non-null. invoke builds a fresh instance through create, runs invokeSuspend on it while
 * ignoring its return, and always returns y_2.a. create ignores its value argument.
 */
package app.chat.ui;

import B3.j_2;
import A3.a_2;
import Y3.x_2;
import z3.c_2;

import f0.R0_2;
import f0.a0_2;

import J3.e_2;
import v3.y_2;
import app.presentation.coroutines.Q1_2;

public final class StateSyncSuspendLambda extends j_2 implements e_2 {
    public final a0_2 $dateText$delegate;
    public final a0_2 $dateText;
    public final a0_2 $pendingDueTime$delegate;
    public final a0_2 $schedulePopupDueTime;

    /**
     * The parameter order differs from the field declaration order. create relies on passing
     * dateText, the label delegate, the popup due time and the due-time delegate in exactly this
     * order; swapping two a0_2 arguments would compile but copy the wrong state.
     */
    public StateSyncSuspendLambda(a0_2 dateText, a0_2 dateTextDelegate, a0_2 schedulePopupDueTime, a0_2 pendingDueTimeDelegate, c_2 continuation) {
        super(2, continuation);
        this.$dateText = dateText;
        this.$dateText$delegate = dateTextDelegate;
        this.$schedulePopupDueTime = schedulePopupDueTime;
        this.$pendingDueTime$delegate = pendingDueTimeDelegate;
    }

    @Override
    public final c_2 create(Object value, c_2 completion) {
        return new StateSyncSuspendLambda(this.$dateText, this.$dateText$delegate, this.$schedulePopupDueTime, this.$pendingDueTime$delegate, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        StateSyncSuspendLambda lambda = (StateSyncSuspendLambda) create((x_2) p1, (c_2) p2);
        y_2 unit = y_2.a;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        // Q1_2.l sees the incoming result before any state is read.
        Q1_2.l($result);
        R0_2 dateText = this.$dateText;
        // Example: with $dateText holding "3pm" and $schedulePopupDueTime holding 5000L, the label
        // delegate becomes "3pm" and the due-time delegate becomes 5000L. With null, neither
        // changes.
        if ((String) dateText.getValue() != null) {
            String value = (String) dateText.getValue();
            this.$dateText$delegate.setValue(value);
            a0_2 mutableState = this.$pendingDueTime$delegate;
            // The popup due time must hold a Number; null or another type throws here, after the
            // label delegate has already been set.
            Long boxLong = Long.valueOf(((Number) this.$schedulePopupDueTime.getValue()).longValue());
            mutableState.setValue(boxLong);
        }
        return y_2.a;
    }
}
