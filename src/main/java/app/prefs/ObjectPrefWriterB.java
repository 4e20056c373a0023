package app.prefs;

import androidx.datastore.preferences.core.MutablePreferences;

import coroutineimpl.SuspendLambda;
import coroutines.Continuation;
import functions.TwoArgFunction;
import intrinsics.SuspendState;
import support.Results;
import units.Unit;

/** Writes the selection preference. */
public final class ObjectPrefWriterB extends SuspendLambda implements TwoArgFunction {

    public Object prefs;
    public final SettingsStore key;
    public final SelectionValue value;

    public ObjectPrefWriterB(SettingsStore key, SelectionValue value, Continuation continuation) {
        this.key   = key;
        this.value = value;
        super(2, continuation);
    }

    @Override
    public final Object invoke(Object prefs, Object continuation) {
        return ((ObjectPrefWriterB) create((MutablePreferences) prefs, (Continuation) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object prefs, Continuation continuation) {
        ObjectPrefWriterB writer = new ObjectPrefWriterB(key, value, continuation);
        // Preferences are supplied only through create, so the field is set here rather than in
        // the constructor.
        writer.prefs = prefs;
        return writer;
    }

    @Override
    public final Object invokeSuspend(Object result_o) {
        SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
        Results.throwOnFailure(result_o);
        MutablePreferences mutablePreferences = (MutablePreferences) this.prefs;
        // Writes the selection's storedValue under selectionKey.
        mutablePreferences.set(key.selectionKey, value.storedValue);
        return Unit.INSTANCE;
    }
}
