/*
 * Suspend lambda that SettingsStore runs on MutablePreferences to add one to the count stored
 * under defaultSmsPromptDenialsKey. invoke creates a copy bound to the preferences through create,
 * then runs its invokeSuspend with Unit.
 */
package app.prefs;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class IncrementIntCounter extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create; invokeSuspend casts it to MutablePreferences.
     */
    public Object prefs;
    public final SettingsStore this$0;

    public IncrementIntCounter(SettingsStore settingsStore, Continuation continuation) {
        super(2, continuation);
        this.this$0 = settingsStore;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        IncrementIntCounter incrementIntCounter = new IncrementIntCounter(this.this$0, continuation);
        incrementIntCounter.prefs = obj;
        return incrementIntCounter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((IncrementIntCounter) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Stops with the failure's exception before the counter is read.
        ResultKt.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.prefs;
        Preferences.Key key = this.this$0.defaultSmsPromptDenialsKey;
        // A missing key reads as null and counts as 0, so the first call stores 1, and a stored 3
        // becomes 4. Plain int addition wraps, so Integer.MAX_VALUE becomes Integer.MIN_VALUE.
        Integer num = (Integer) mutablePreferences.get(key);
        mutablePreferences.set(key, new Integer((num != null ? num.intValue() : 0) + 1));
        return Unit.INSTANCE;
    }
}
