/*
 * Suspend lambda that SettingsStore runs on MutablePreferences to zero the app-lock PIN failure
 * count and both lockout values. It keeps the stored PIN hash, unlike ClearAndResetStats, which
 * also removes it.
 */
package app.prefs;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ResetCounters extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object prefs;
    public final SettingsStore this$0;

    public ResetCounters(SettingsStore settingsStore, Continuation continuation) {
        super(2, continuation);
        this.this$0 = settingsStore;
    }

    /**
     * Returns a new instance bound to the given preferences; invoke relies on this step before it
     * calls invokeSuspend.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ResetCounters resetCounters = new ResetCounters(this.this$0, continuation);
        resetCounters.prefs = obj;
        return resetCounters;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResetCounters) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.prefs;
        // The failure count is boxed as Integer and the two lockout values as Long. All three are
        // written whether or not they were present before.
        mutablePreferences.set(this.this$0.appLockPinFailuresKey, new Integer(0));
        mutablePreferences.set(this.this$0.appLockPinLockoutRemainingKey, new Long(0L));
        mutablePreferences.set(this.this$0.appLockPinLockoutElapsedKey, new Long(0L));
        return Unit.INSTANCE;
    }
}
