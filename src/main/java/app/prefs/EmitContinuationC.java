/*
 * Holds the resume state for PreferencesSettingsFlow.emit. When this continuation is resumed, it
 * records the result and calls emit again.
 */
package app.prefs;

import coroutines.Continuation;
import internal.ContinuationImpl;

public final class EmitContinuationC extends ContinuationImpl {
    public Object result;
    public int label;
    public final PreferencesSettingsFlow this$0;

    public EmitContinuationC(PreferencesSettingsFlow preferencesSettingsFlow, Continuation continuation) {
        super(continuation);
        this.this$0 = preferencesSettingsFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label tells emit that it is being resumed with this object,
        // following the Kotlin coroutine convention; null is passed as the value.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
