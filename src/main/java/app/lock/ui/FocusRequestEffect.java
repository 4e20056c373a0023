package app.lock.ui;

import coroutines.dispatch.CoroutineScope;

import app.presentation.coroutines.MiscUtils;

import core.Unit;

import coroutines.suspend.SuspendLambda;

import functions.Function2;

import coroutines.continuation.Continuation;

import focus.FocusOwner;

import coroutines.intrinsics.CoroutineSingletons;

/**
 * One-shot effect: invoke runs the body once, synchronously, and never suspends. When not active
 * it leaves focus untouched.
 */
public final class FocusRequestEffect extends SuspendLambda implements Function2 {
    public final boolean active;
    public final FocusOwner focusOwner;

    public FocusRequestEffect(boolean z, FocusOwner focusOwner, Continuation continuation) {
        super(2, continuation);
        this.active = z;
        this.focusOwner = focusOwner;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FocusRequestEffect(this.active, this.focusOwner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FocusRequestEffect focusRequestEffect = (FocusRequestEffect) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        focusRequestEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        MiscUtils.throwIfFailure(obj);
        // The focus owner must be the b_2 implementation, or this cast throws ClassCastException.
        if (this.active) {
            ((androidx.compose.ui.focus.b_2) this.focusOwner).a(8, true, true);
        }
        return Unit.INSTANCE;
    }
}
