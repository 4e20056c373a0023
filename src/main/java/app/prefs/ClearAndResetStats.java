/*
 * Suspend lambda that SettingsStore runs as a MutablePreferences edit. In one pass it deletes the
 * app-lock PIN hash and zeroes the PIN failure count and both lockout values. invoke first makes a
 * fresh copy through create, bound to the preferences being edited, and then runs that copy's
 * invokeSuspend once.
 */
package app.prefs;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ClearAndResetStats extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the preferences under edit. It stays null until create sets it, so invokeSuspend must
     * only run on an instance made by create.
     */
    public Object prefs;
    public final SettingsStore this$0;

    public ClearAndResetStats(SettingsStore settingsStore, Continuation continuation) {
        super(2, continuation);
        this.this$0 = settingsStore;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ClearAndResetStats clearAndResetStats = new ClearAndResetStats(this.this$0, continuation);
        clearAndResetStats.prefs = obj;
        return clearAndResetStats;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ClearAndResetStats) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value this resumes with is a failure, before any key is touched.
        ResultKt.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.prefs;
        // The hash is removed rather than reset, so afterward no PIN hash is stored at all.
        mutablePreferences.remove(this.this$0.appLockPinHashKey);
        mutablePreferences.set(this.this$0.appLockPinFailuresKey, new Integer(0));
        mutablePreferences.set(this.this$0.appLockPinLockoutRemainingKey, new Long(0L));
        mutablePreferences.set(this.this$0.appLockPinLockoutElapsedKey, new Long(0L));
        return Unit.INSTANCE;
    }
}
