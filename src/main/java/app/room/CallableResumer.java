/*
 * Suspend lambda that runs a Callable and hands the outcome to a separate cancellable continuation
 * instead of returning it. invoke runs the body on a fresh copy and always returns Unit.
 */
package app.room;

import async.CancellableContinuationImpl;
import coroutines.Continuation;
import functions.Function2;
import java.util.concurrent.Callable;
import jvminternal.SuspendLambda;
import stdlib.Unit;
import util.Results;

/**
 * [java.util.concurrent.Callable] wrapper that resumes with its result.
 */
public final class CallableResumer extends SuspendLambda implements Function2 {
    public final Callable callable;
    public final CancellableContinuationImpl resultContinuation;
    
    public CallableResumer(Callable callable, CancellableContinuationImpl resultContinuation, Continuation continuation) {
        super(2, continuation);
        this.callable = callable;
        this.resultContinuation = resultContinuation;
    }
    
    @Override
    public final Object invokeSuspend(Object result) {
        CancellableContinuationImpl resultContinuation = this.resultContinuation;
        // A failure delivered on resumption is thrown here and never reaches resultContinuation.
        Results.throwOnFailure(result);
        try {
            resultContinuation.resumeWith(callable.call());
        } catch (Throwable error) {
            // Exceptions from call become a failure result, so resultContinuation is resumed on
            // both success and error.
            resultContinuation.resumeWith(Results.createFailure(error));
        }
        // The body's own result is Unit; the Callable's value travels only through
        // resultContinuation.
        return Unit.INSTANCE;
    }
    
    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new CallableResumer(callable, resultContinuation, completion);
    }
    
    @Override
    public final Object invoke(Object scope, Object continuation) {
        CallableResumer resumer = (CallableResumer) create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        resumer.invokeSuspend(unit);
        return unit;
    }
}
