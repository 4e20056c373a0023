/*
 * A coroutine body that fires action when visibleState is false, enabled is true, and the
 * PrivateGateUiState in timerState has lockoutResolved set with lockoutRemainingMs at zero or
 * below. In that case it first sets visibleState to true and then runs action. Because of that
 * order, later runs do nothing until something sets visibleState back to false. invoke copies the
 * instance through create and runs the check synchronously.
 */
package app.ui.conversation;

import app.presentation.coroutines.MiscUtils;
import app.presentation.coroutines.PrivateGateUiState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class TimedAutoTriggerAction extends SuspendLambda implements Function2 {
    public final boolean enabled;
    public final Function0 action;
    public final f0.a0_2 visibleState;
    public final f0.a0_2 timerState;

    public TimedAutoTriggerAction(boolean enabled, Function0 action, f0.a0_2 visibleState, f0.a0_2 timerState, Continuation continuation) {
        super(2, continuation);
        this.enabled = enabled;
        this.action = action;
        this.visibleState = visibleState;
        this.timerState = timerState;
    }

    @Override // BaseContinuationImpl
    public final Continuation create(Object value, Continuation continuation) {
        f0.a0_2 timer = this.timerState;
        return new TimedAutoTriggerAction(this.enabled, this.action, this.visibleState, timer, continuation);
    }

    @Override // Function2
    public final Object invoke(Object scope, Object continuation) {
        TimedAutoTriggerAction timedAutoTriggerAction = (TimedAutoTriggerAction) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        timedAutoTriggerAction.invokeSuspend(unit);
        return unit;
    }

    @Override // BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        MiscUtils.throwIfFailure(result);
        f0.a0_2 visible = this.visibleState;
        // enabled is fixed at construction, so an instance built with false never fires, whatever
        // the state holds.
        if (!((Boolean) visible.getValue()).booleanValue() && this.enabled) {
            f0.R0_2 timer = this.timerState;
            // Both parts must hold. For example, lockoutResolved with 1500 ms remaining does not
            // fire, while 0 or a negative count does. The state is read separately for each part.
            if (((PrivateGateUiState) timer.getValue()).lockoutResolved && ((PrivateGateUiState) timer.getValue()).lockoutRemainingMs <= 0L) {
                // Visibility is set before action runs, so a rerun, even one started by action
                // itself, sees true and stops.
                visible.setValue(Boolean.TRUE);
                this.action.invoke();
            }
        }
        return Unit.INSTANCE;
    }
}
