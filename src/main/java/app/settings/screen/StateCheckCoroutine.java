/*
 * Coroutine body that checks the captured State once when it runs, calling the captured callback
 * only if the KidModePinUiState held there reports done. There is no suspension point, so the
 * check and the callback happen within a single invokeSuspend call. create reuses both captures
 * with a new continuation, and invoke runs create and then invokeSuspend with Unit.
 */
package app.settings.screen;

import app.presentation.coroutines.KidModePinUiState;
import androidx.compose.runtime.State;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that invokes {@link #callback} when the current kid-mode PIN state is done.
 */
public final class StateCheckCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 callback;

    public final State stateFlow;

    public StateCheckCoroutine(Function0 function0, State mutableState2, Continuation continuation) {
        super(2, continuation);
        this.callback = function0;
        this.stateFlow = mutableState2;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new StateCheckCoroutine(this.callback, this.stateFlow, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((StateCheckCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure result passed in before the state is checked, so the callback is
        // never reached in that case.
        ResultKt.throwOnFailure(obj);
        // The state's value must be a non-null KidModePinUiState: null makes getDone throw, and
        // another type fails the cast. When done is false, the body returns without calling back.
        if (((KidModePinUiState) stateFlow.getValue()).getDone()) {
            this.callback.invoke();
        }
        return Unit.INSTANCE;
    }
}
