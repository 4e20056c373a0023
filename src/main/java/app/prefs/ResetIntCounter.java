/*
 * Suspend lambda that SettingsStore runs on MutablePreferences to set the count under
 * defaultSmsPromptDenialsKey back to 0. This is the same counter that IncrementIntCounter raises
 * by one.
 */
package app.prefs;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ResetIntCounter extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Filled in by create with the preferences under edit; invokeSuspend reads it once.
     */
    public Object prefs;
    public final SettingsStore this$0;

    public ResetIntCounter(SettingsStore settingsStore, Continuation continuation) {
        super(2, continuation);
        this.this$0 = settingsStore;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ResetIntCounter resetIntCounter = new ResetIntCounter(this.this$0, continuation);
        resetIntCounter.prefs = obj;
        return resetIntCounter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResetIntCounter) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * Writes a boxed 0 whether or not the key exists, so the next increment stores 1.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume result before writing.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.prefs).set(this.this$0.defaultSmsPromptDenialsKey, new Integer(0));
        return Unit.INSTANCE;
    }
}
