package app.prefs;

import androidx.datastore.preferences.core.MutablePreferences;

import coroutineimpl.SuspendLambda;
import coroutines.Continuation;
import functions.TwoArgFunction;
import intrinsics.SuspendState;
import support.Results;
import units.Unit;

/** Writes the choice preference. */
public final class ObjectPrefWriter extends SuspendLambda implements TwoArgFunction {

    public Object prefs;
    public final SettingsStore key;
    public final ChoiceValue value;

    public ObjectPrefWriter(SettingsStore key, ChoiceValue value, Continuation continuation) {
        this.key   = key;
        this.value = value;
        super(2, continuation);
    }

    @Override
    public final Object invoke(Object prefs, Object continuation) {
        return ((ObjectPrefWriter) create((MutablePreferences) prefs,
                                                        (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object prefs, Continuation continuation) {
        ObjectPrefWriter writer = new ObjectPrefWriter(key, value, continuation);
        // Preferences arrive only through create, so they are set after construction.
        writer.prefs = prefs;
        return writer;
    }

    @Override
    public final Object invokeSuspend(Object result_o) {
        SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
        Results.throwOnFailure(result_o);
        MutablePreferences mutablePreferences = (MutablePreferences) this.prefs;
        // Stores the choice's storedValue under choiceKey, not the ChoiceValue itself.
        mutablePreferences.set(key.choiceKey, value.storedValue);
        return Unit.INSTANCE;
    }
}
