/*
 * Suspend lambda that hands back its Boolean argument. invoke builds a fresh instance through
 * create, which stores the argument in result, and then runs invokeSuspend. invokeSuspend rethrows
 * a failed resume value before returning the stored flag.
 */
package app.search;

import B3.SuspendLambda;

import J3.Function2;

import app.presentation.coroutines.Q1_2;

import v3.Unit;

import z3.Continuation;

public final class BooleanSuspendLambda extends SuspendLambda implements Function2 {
    public boolean result;

    public BooleanSuspendLambda(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Arity 2 matches the value and continuation pair that invoke receives. Each call gets its
        // own instance, so calls never share a flag.
        BooleanSuspendLambda m = new BooleanSuspendLambda(2, continuation);
        m.result = ((Boolean) obj).booleanValue();
        return m;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BooleanSuspendLambda) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Q1_2.throwOnFailure(obj);
        return Boolean.valueOf(this.result);
    }
}
