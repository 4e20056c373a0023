/*
 * Coroutine effect that keeps the activity window in step with a secure-screen setting held in a
 * State. It reads the setting once per run and returns without suspending.
 */
package app.lock.ui;

import kotlinx.coroutines.CoroutineScope;

import androidx.fragment.app.FragmentActivity;

import android.app.Activity;
import android.os.Build;

import androidx.compose.runtime.State;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SecureScreenEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FragmentActivity activity;
    public final State secureEnabled;

    public SecureScreenEffect(FragmentActivity activity, State mutableState2, Continuation continuation) {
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
        SecureScreenEffect secureScreenEffect = (SecureScreenEffect) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        secureScreenEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        int i = Build.VERSION.SDK_INT;
        State mutableState = this.secureEnabled;
        Activity activity = this.activity;
        // On API 33 and above, only the recents screenshot is switched, set to the inverse of the
        // setting, so true disables the screenshot.
        if (i >= 33) {
            activity.setRecentsScreenshotEnabled(!((Boolean) mutableState.getValue()).booleanValue());
        } else if (((Boolean) mutableState.getValue()).booleanValue()) {
            // 8192 is the window's secure flag
            activity.getWindow().setFlags(8192, 8192);
        } else {
            // When the setting is false on older APIs, the flag is removed so screenshots and the
            // recents preview work again.
            activity.getWindow().clearFlags(8192);
        }
        return Unit.INSTANCE;
    }
}
