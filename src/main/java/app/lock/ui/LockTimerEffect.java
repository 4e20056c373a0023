/*
 * Coroutine effect that unlocks the lock screen once the UI state reports the lockout as resolved
 * with no time left. It marks the shared unlocked state, then calls the unlock callback, and it
 * runs straight through without suspending.
 */
package app.lock.ui;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.presentation.coroutines.AppLockUiState;
import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class LockTimerEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean active;
    public final Function0 onUnlock;
    public final MutableState unlocked;
    public final State uiState;

    public LockTimerEffect(boolean z, Function0 function0, MutableState mutableState2, State mutableState22, Continuation continuation) {
        super(2, continuation);
        this.active = z;
        this.onUnlock = function0;
        this.unlocked = mutableState2;
        this.uiState = mutableState22;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LockTimerEffect(this.active, this.onUnlock, this.unlocked, this.uiState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LockTimerEffect lockTimerEffect = (LockTimerEffect) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        lockTimerEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MutableState mutableState2 = this.unlocked;
        // Does nothing when already unlocked or inactive. Because unlocked is set to true before
        // the callback, a later run of this effect never calls onUnlock a second time.
        if (!((Boolean) mutableState2.getValue()).booleanValue() && this.active) {
            State mutableState = this.uiState;
            // Both conditions must hold. With 1500 ms remaining nothing happens, and at 0 ms or
            // below the screen unlocks.
            if (((AppLockUiState) mutableState.getValue()).getLockoutResolved() && ((AppLockUiState) mutableState.getValue()).getLockoutRemainingMs() <= 0L) {
                mutableState2.setValue(Boolean.TRUE);
                this.onUnlock.invoke();
            }
        }
        return Unit.INSTANCE;
    }
}
