/*
 * Writes a captured Density into DataStore MutablePreferences as the string returned by its
 * name(), as a two-argument suspend lambda. invoke goes through create, which makes a new instance
 * carrying the same key and value and the given continuation and binds the preferences to prefs,
 * then calls invokeSuspend on it once with Unit.
 */
package app.prefs;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.Unit;

/** Writes the variant preference. */
public final class ObjectPrefWriterC extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object prefs;
    public final SettingsStore key;
    public final Density value;

    public ObjectPrefWriterC(SettingsStore key, Density value, Continuation continuation) {
        super(2, continuation);
        this.key   = key;
        this.value = value;
    }

    @Override
    public final Object invoke(Object prefs, Object continuation) {
        return ((ObjectPrefWriterC) create((MutablePreferences) prefs,
                                                    (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object prefs, Continuation continuation) {
        ObjectPrefWriterC writer = new ObjectPrefWriterC(key, value, continuation);
        // prefs is bound nowhere else, so invokeSuspend must be called on an instance returned by
        // create.
        writer.prefs = prefs;
        return writer;
    }

    @Override
    public final Object invokeSuspend(Object result_o) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Kotlin's ResultKt.throwOnFailure rethrows the exception from a failed Result, so a
        // failed resumption exits before the preference changes.
        ResultKt.throwOnFailure(result_o);
        MutablePreferences mutablePreferences = (MutablePreferences) this.prefs;
        // Stores the density's name under messageDensityKey, not the Density itself.
        mutablePreferences.set(key.messageDensityKey, value.name());
        // The method completes without suspending and always returns Unit.
        return Unit.INSTANCE;
    }
}
