/*
 * Writes a captured ChatType into DataStore MutablePreferences as the string returned by its
 * name(), as a two-argument suspend lambda. invoke calls create to build a new instance with the
 * same key and value, the given continuation and the preferences in prefs, then runs invokeSuspend
 * on that instance with Unit.
 */
package app.prefs;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.Unit;

/** Writes the selection preference. */
public final class ObjectPrefWriterB extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object prefs;
    public final SettingsStore key;
    public final ChatType value;

    public ObjectPrefWriterB(SettingsStore key, ChatType value, Continuation continuation) {
        super(2, continuation);
        this.key   = key;
        this.value = value;
    }

    @Override
    public final Object invoke(Object prefs, Object continuation) {
        return ((ObjectPrefWriterB) create((MutablePreferences) prefs, (Continuation) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object prefs, Continuation continuation) {
        ObjectPrefWriterB writer = new ObjectPrefWriterB(key, value, continuation);
        // Only create assigns prefs, so invokeSuspend depends on running on the instance made
        // here.
        writer.prefs = prefs;
        return writer;
    }

    @Override
    public final Object invokeSuspend(Object result_o) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // ResultKt.throwOnFailure rethrows the exception of a failed Result, so no write happens
        // after a failed resumption.
        ResultKt.throwOnFailure(result_o);
        MutablePreferences mutablePreferences = (MutablePreferences) this.prefs;
        // Writes the group mode's name under groupMessageModeKey.
        mutablePreferences.set(key.groupMessageModeKey, value.name());
        // Nothing suspends here, so Unit is returned every time.
        return Unit.INSTANCE;
    }
}
