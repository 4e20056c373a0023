package app.prefs;

import androidx.datastore.preferences.core.MutablePreferences;

import coroutineimpl.SuspendLambda;
import coroutines.Continuation;
import functions.TwoArgFunction;
import intrinsics.SuspendState;
import support.Results;
import units.Unit;

/** Writes a String preference. */
public final class StringPrefWriterB extends SuspendLambda implements TwoArgFunction {

    public Object prefs;
    public final SettingsStore key;
    public final String value;

    public StringPrefWriterB(SettingsStore key, String value, Continuation continuation) {
        super(2, continuation);
        this.key   = key;
        this.value = value;
    }

    @Override
    public final Object invoke(Object prefs, Object continuation) {
        return ((StringPrefWriterB) create((MutablePreferences) prefs,
                                                 (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object prefs, Continuation continuation) {
        StringPrefWriterB w = new StringPrefWriterB(key, value, continuation);
        // Preferences arrive only through create, so they are set after construction.
        w.prefs = prefs;
        return w;
    }

    @Override
    public final Object invokeSuspend(Object result_o) {
        SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
        Results.throwOnFailure(result_o);
        ((MutablePreferences) this.prefs).set(key.nameKey, value);
        return Unit.INSTANCE;
    }
}
