/*
 * Suspend lambda that runs a Callable when started and returns its value as the lambda's result;
 * create copies the Callable into a fresh instance bound to the given completion.
 */
package app.room;

import coroutines.Continuation;
import functions.Function2;
import java.util.concurrent.Callable;
import jvminternal.SuspendLambda;
import stdlib.Unit;
import util.Results;

/**
 * Suspend lambda that returns the result of a {@link Callable}.
 */
public final class CallableCoroutine extends SuspendLambda implements Function2 {
    public final Callable callable;
    
    public CallableCoroutine(Callable callable, Continuation continuation) {
        super(2, continuation);
        this.callable = callable;
    }
    
    @Override
    public final Object invokeSuspend(Object result) {
        try {
            // A failure result passed in on resumption is thrown here, before the Callable runs.
            Results.throwOnFailure(result);
            return callable.call();
        } catch (Throwable thrown) {
            // Any exception from call escapes as it is, checked ones included, without a wrapping
            // RuntimeException.
            throw sneakyThrow(thrown);
        }
    }
    
    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new CallableCoroutine(callable, completion);
    }
    
    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Starting the lambda builds a new instance and runs it at once with Unit as the resumed
        // value.
        return ((CallableCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
    
    /**
     * Rethrows a checked exception from {@link Callable#call()} unchanged.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
