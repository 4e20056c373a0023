package app.lock.ui;

import coroutines.dispatch.CoroutineScope;

import common.LockedSession;

import android.app.Activity;
import android.os.Build;

import runtime.MutableState;
import runtime.MutableState2;

import app.presentation.coroutines.MiscUtils;

import core.Unit;

import coroutines.suspend.SuspendLambda;

import functions.Function2;

import coroutines.continuation.Continuation;

import coroutines.intrinsics.CoroutineSingletons;

/**
 * One-shot effect: invoke runs the body once, synchronously, and never suspends.
 */
public final class SecureScreenEffect extends SuspendLambda implements Function2 {
    public final LockedSession activity;
    public final MutableState2 secureEnabled;

    public SecureScreenEffect(LockedSession activity, MutableState2 mutableState2, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.secureEnabled = mutableState2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SecureScreenEffect(this.activity, this.secureEnabled, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke runs on a fresh copy, so this instance's fields are never changed by
        // running.
        SecureScreenEffect secureScreenEffect = (SecureScreenEffect) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        secureScreenEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        MiscUtils.throwIfFailure(obj);
        int i = Build.VERSION.SDK_INT;
        MutableState mutableState = this.secureEnabled;
        // LockedSession is an Activity, so the flags apply to this screen's own window.
        Activity activity = this.activity;
        // From API 33 only the recents screenshot is toggled, inverted from the state. Older
        // versions set or clear the window flag instead.
        if (i >= 33) {
            activity.setRecentsScreenshotEnabled(!((Boolean) mutableState.getValue()).booleanValue());
        } else if (((Boolean) mutableState.getValue()).booleanValue()) {
            // 8192 is the window's secure flag
            activity.getWindow().setFlags(8192, 8192);
        } else {
            activity.getWindow().clearFlags(8192);
        }
        return Unit.INSTANCE;
    }
}
