/*
 * Coroutine body that reads the captured MutableState once each time it runs and picks a haptic
 * response from the value it finds. It has no suspension points, so it runs start to finish within
 * one invokeSuspend call. create copies both captures into a fresh instance bound to the new
 * continuation, and invoke chains create and invokeSuspend with Unit as the resume value.
 */
package app.settings.screen;

import app.gif.HapticFeedback;
import app.presentation.coroutines.ImportResult;
import app.presentation.coroutines.ImportSuccess;
import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that reads the current import result and plays confirming haptic feedback
 * on success or rejecting feedback on any other non-null result.
 */
public final class ResultHandlerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HapticFeedback callbacks;

    public final MutableState resultFlow;

    public ResultHandlerCoroutine(HapticFeedback hapticFeedback, MutableState mutableState2, Continuation continuation) {
        super(2, continuation);
        this.callbacks = hapticFeedback;
        this.resultFlow = mutableState2;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResultHandlerCoroutine(this.callbacks, this.resultFlow, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ResultHandlerCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the coroutine is resumed with a failure result, before the state is read.
        ResultKt.throwOnFailure(obj);
        // The value is read when the body runs, not when the lambda was created, so a result set
        // in between is the one handled. It must be null or an ImportResult, or the cast throws.
        ImportResult result = (ImportResult) this.resultFlow.getValue();
        if (result instanceof ImportSuccess) {
            this.callbacks.confirm();
        } else if (result != null) {
            this.callbacks.reject();
        }
        return Unit.INSTANCE;
    }
}
