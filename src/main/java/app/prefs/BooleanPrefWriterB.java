/*
 * Writes one captured boolean into DataStore MutablePreferences under key.flagKey as a
 * two-argument suspend lambda. invoke first calls create, which makes a fresh instance with the
 * same key and value plus the given continuation and stores the preferences in prefs, then runs
 * invokeSuspend on that instance with Unit.
 */
package app.prefs;

import androidx.datastore.preferences.core.MutablePreferences;

import coroutineimpl.SuspendLambda;
import coroutines.Continuation;
import functions.TwoArgFunction;
import intrinsics.SuspendState;
import support.Results;
import units.Unit;

/** Writes a boolean preference. */
public final class BooleanPrefWriterB extends SuspendLambda implements TwoArgFunction {

    public Object prefs;
    public final SettingsStore key;
    public final boolean value;

    public BooleanPrefWriterB(SettingsStore key, boolean value, Continuation continuation) {
        super(2, continuation);
        this.key   = key;
        this.value = value;
    }

    @Override
    public final Object invoke(Object prefs, Object continuation) {
        return ((BooleanPrefWriterB) create((MutablePreferences) prefs,
                                                  (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object prefs, Continuation continuation) {
        BooleanPrefWriterB w = new BooleanPrefWriterB(key, value, continuation);
        // This is the only place prefs is set, so invokeSuspend needs an instance that came from
        // create.
        w.prefs = prefs;
        return w;
    }

    @Override
    public final Object invokeSuspend(Object result_o) {
        SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
        Results.throwOnFailure(result_o);
        ((MutablePreferences) this.prefs).set(key.flagKey, new Boolean(value).booleanValue());
        // Nothing here suspends, so the method always ends by returning Unit.
        return Unit.INSTANCE;
    }
}
