/*
 * One-shot coroutine effect that clears focus from the screen when the active flag is set. It
 * finishes without suspending.
 */
package app.lock.ui;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import androidx.compose.ui.focus.FocusManager;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class FocusRequestEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean active;
    public final FocusManager focusOwner;

    public FocusRequestEffect(boolean z, FocusManager focusOwner, Continuation continuation) {
        super(2, continuation);
        this.active = z;
        this.focusOwner = focusOwner;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies the captured flag and focus manager into a new instance bound to the given
        // continuation, so each launch runs with its own state.
        return new FocusRequestEffect(this.active, this.focusOwner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh copy and runs its body directly. The body never suspends, so the caller
        // always gets Unit back at once.
        FocusRequestEffect focusRequestEffect = (FocusRequestEffect) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        focusRequestEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the failure if this was resumed with one, before any focus change.
        ResultKt.throwOnFailure(obj);
        // A forced clear: focus leaves the screen (and the keyboard closes) even from a focused field.
        if (this.active) {
            this.focusOwner.clearFocus(true);
        }
        return Unit.INSTANCE;
    }
}
