/*
 * Suspend lambda that SettingsStore runs on MutablePreferences to store one boolean under
 * appLockBiometricKey. The flag is captured at construction, copied into each instance create
 * makes, and written by invokeSuspend.
 */
package app.prefs;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SetBooleanPrefZ extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object prefs;
    /**
     * Value to store. Both true and false are written, so this lambda never removes the key.
     */
    public final boolean $enabled;
    public final SettingsStore this$0;

    public SetBooleanPrefZ(SettingsStore settingsStore, boolean z, Continuation continuation) {
        super(2, continuation);
        this.this$0 = settingsStore;
        this.$enabled = z;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SetBooleanPrefZ setBooleanPrefZ = new SetBooleanPrefZ(this.this$0, this.$enabled, continuation);
        setBooleanPrefZ.prefs = obj;
        return setBooleanPrefZ;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetBooleanPrefZ) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * Rethrows a failed resume result; otherwise it writes the flag and returns Unit without
     * suspending.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.prefs).set(this.this$0.appLockBiometricKey, this.$enabled);
        return Unit.INSTANCE;
    }
}
