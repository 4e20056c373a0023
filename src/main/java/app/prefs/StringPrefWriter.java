package app.prefs;

import androidx.datastore.preferences.core.MutablePreferences;

import coroutineimpl.SuspendLambda;
import coroutines.Continuation;
import functions.TwoArgFunction;
import intrinsics.SuspendState;
import support.Results;
import units.Unit;

/** Writes a String preference. */
public final class StringPrefWriter extends SuspendLambda implements TwoArgFunction {

    public Object prefs;
    public final SettingsStore key;
    public final String value;

    public StringPrefWriter(SettingsStore key, String value, Continuation continuation) {
        super(2, continuation);
        this.key   = key;
        this.value = value;
    }

    @Override
    public final Object invoke(Object prefs, Object continuation) {
        return ((StringPrefWriter) create((MutablePreferences) prefs,
                                                (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object prefs, Continuation continuation) {
        StringPrefWriter w = new StringPrefWriter(key, value, continuation);
        // Preferences arrive only through create, so they are set after construction.
        w.prefs = prefs;
        return w;
    }

    @Override
    public final Object invokeSuspend(Object result_o) {
        SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
        Results.throwOnFailure(result_o);
        ((MutablePreferences) this.prefs).set(key.textKey, value);
        return Unit.INSTANCE;
    }
}
