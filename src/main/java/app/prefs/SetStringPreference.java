package app.prefs;

import androidx.datastore.preferences.core.MutablePreferences;
import app.presentation.coroutines.MiscUtils;
import core.Unit;
import coroutines.Continuation;
import functions.Function2;
import internal.SuspendLambda;
import intrinsics.CoroutineSingletons;

/**
 * A DataStore edit block that stores $value under appIconKey, replacing any earlier value.
 */
public final class SetStringPreference extends SuspendLambda implements Function2 {
    public Object prefs;
    public final SettingsStore this$0;
    public final String $value;

    public SetStringPreference(SettingsStore settingsStore, String str, Continuation continuation) {
        super(2, continuation);
        this.this$0 = settingsStore;
        this.$value = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // create copies the captured $value, so every instance built from this one writes the same
        // string.
        SetStringPreference setStringPreference = new SetStringPreference(this.this$0, this.$value, continuation);
        setStringPreference.prefs = obj;
        return setStringPreference;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetStringPreference) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        MiscUtils.throwIfFailure(obj);
        ((MutablePreferences) this.prefs).set(this.this$0.appIconKey, this.$value);
        return Unit.INSTANCE;
    }
}
