/*
 * Suspend lambda that SettingsStore runs on MutablePreferences to store one string under
 * appIconKey. create carries the captured value into a new instance bound to the preferences, and
 * invoke runs that instance's invokeSuspend.
 */
package app.prefs;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SetStringPreference extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object prefs;
    public final SettingsStore this$0;
    /**
     * String written under appIconKey. It is stored as given, with no check against any set of
     * allowed values.
     */
    public final String $value;

    public SetStringPreference(SettingsStore settingsStore, String str, Continuation continuation) {
        super(2, continuation);
        this.this$0 = settingsStore;
        this.$value = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SetStringPreference setStringPreference = new SetStringPreference(this.this$0, this.$value, continuation);
        setStringPreference.prefs = obj;
        return setStringPreference;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetStringPreference) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * Rethrows a failed resume result; otherwise it overwrites any previous value and returns
     * Unit.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.prefs).set(this.this$0.appIconKey, this.$value);
        return Unit.INSTANCE;
    }
}
