/*
 * Suspend lambda that SettingsStore runs on MutablePreferences to clear the kid-mode PIN failure
 * count and its lockout value. invoke copies it through create, binding the preferences, and then
 * runs invokeSuspend.
 */
package app.prefs;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ResetEntryCounters extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object prefs;
    public final SettingsStore this$0;

    public ResetEntryCounters(SettingsStore settingsStore, Continuation continuation) {
        super(2, continuation);
        this.this$0 = settingsStore;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ResetEntryCounters resetEntryCounters = new ResetEntryCounters(this.this$0, continuation);
        resetEntryCounters.prefs = obj;
        return resetEntryCounters;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResetEntryCounters) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, so neither key is written.
        ResultKt.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.prefs;
        // Both keys are set to zero even when absent, Integer for the count and Long for the
        // lockout, so later reads find 0 rather than null.
        mutablePreferences.set(this.this$0.kidModePinFailuresKey, new Integer(0));
        mutablePreferences.set(this.this$0.kidModePinLockoutUntilKey, new Long(0L));
        return Unit.INSTANCE;
    }
}
