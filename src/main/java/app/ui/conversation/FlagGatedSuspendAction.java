/*
 * A coroutine body that runs onVisible if the PrivateGateUiState held in flowState reports
 * unlocked at the moment it executes, and otherwise does nothing. invoke builds a fresh copy
 * through create and calls invokeSuspend on it directly. invokeSuspend has no suspension point, so
 * the whole check runs synchronously.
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

public final class FlagGatedSuspendAction extends SuspendLambda implements Function2 {
    public final Function0 onVisible;
    public final f0.a0_2 flowState;

    public FlagGatedSuspendAction(Function0 onVisible, f0.a0_2 flowState, Continuation continuation) {
        super(2, continuation);
        this.onVisible = onVisible;
        this.flowState = flowState;
    }

    @Override // BaseContinuationImpl
    public final Continuation create(Object value, Continuation continuation) {
        // create ignores the scope value and copies both fields, so each invoke works on its own
        // instance.
        f0.a0_2 state = this.flowState;
        return new FlagGatedSuspendAction(this.onVisible, state, continuation);
    }

    @Override // Function2
    public final Object invoke(Object scope, Object continuation) {
        FlagGatedSuspendAction flagGatedSuspendAction = (FlagGatedSuspendAction) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        flagGatedSuspendAction.invokeSuspend(unit);
        return unit;
    }

    @Override // BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result carries a failure, before any state is read.
        MiscUtils.throwIfFailure(result);
        if (((PrivateGateUiState) this.flowState.getValue()).unlocked) {
            this.onVisible.invoke();
        }
        return Unit.INSTANCE;
    }
}
