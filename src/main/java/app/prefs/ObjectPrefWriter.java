/*
 * Writes a captured FontScale into DataStore MutablePreferences as the string returned by its
 * name(), as a two-argument suspend lambda. invoke calls create, which makes a new instance
 * holding the same key and value and the given continuation and binds the preferences to prefs,
 * then runs invokeSuspend on that instance once with Unit.
 */
package app.prefs;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.Unit;

/** Writes the choice preference. */
public final class ObjectPrefWriter extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object prefs;
    public final SettingsStore key;
    public final FontScale value;

    public ObjectPrefWriter(SettingsStore key, FontScale value, Continuation continuation) {
        super(2, continuation);
        this.key   = key;
        this.value = value;
    }

    @Override
    public final Object invoke(Object prefs, Object continuation) {
        return ((ObjectPrefWriter) create((MutablePreferences) prefs,
                                                        (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object prefs, Continuation continuation) {
        ObjectPrefWriter writer = new ObjectPrefWriter(key, value, continuation);
        // prefs is set only here, so invokeSuspend has to run on an instance produced by create.
        writer.prefs = prefs;
        return writer;
    }

    @Override
    public final Object invokeSuspend(Object result_o) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Kotlin's ResultKt.throwOnFailure rethrows the exception held by a failed Result, so a
        // failed resumption stops here before anything is written.
        ResultKt.throwOnFailure(result_o);
        MutablePreferences mutablePreferences = (MutablePreferences) this.prefs;
        // Stores the font scale's name under fontScaleKey, not the FontScale itself.
        mutablePreferences.set(key.fontScaleKey, value.name());
        // The write never suspends, so the method always returns Unit.
        return Unit.INSTANCE;
    }
}
