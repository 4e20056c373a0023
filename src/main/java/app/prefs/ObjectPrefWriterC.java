package app.prefs;

import androidx.datastore.preferences.core.MutablePreferences;

import coroutineimpl.SuspendLambda;
import coroutines.Continuation;
import functions.TwoArgFunction;
import intrinsics.SuspendState;
import support.Results;
import units.Unit;

/** Writes the variant preference. */
public final class ObjectPrefWriterC extends SuspendLambda implements TwoArgFunction {

    public Object prefs;
    public final SettingsStore key;
    public final VariantValue value;

    public ObjectPrefWriterC(SettingsStore key, VariantValue value, Continuation continuation) {
        this.key   = key;
        this.value = value;
        super(2, continuation);
    }

    @Override
    public final Object invoke(Object prefs, Object continuation) {
        return ((ObjectPrefWriterC) create((MutablePreferences) prefs,
                                                    (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object prefs, Continuation continuation) {
        ObjectPrefWriterC writer = new ObjectPrefWriterC(key, value, continuation);
        // Preferences arrive only through create, so they are set after construction.
        writer.prefs = prefs;
        return writer;
    }

    @Override
    public final Object invokeSuspend(Object result_o) {
        SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
        Results.throwOnFailure(result_o);
        MutablePreferences mutablePreferences = (MutablePreferences) this.prefs;
        // Stores the variant's storedValue under variantKey, not the VariantValue itself.
        mutablePreferences.set(key.variantKey, value.storedValue);
        return Unit.INSTANCE;
    }
}
