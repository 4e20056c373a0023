/*
 * Resumes a suspended PreferencesSettingsFlow.emit call by saving the resumed result and calling
 * emit again with a null value and itself.
 */
package app.prefs;

import coroutineimpl.ContinuationImpl;
import coroutines.Continuation;

public final class SettingsFlowEmitContinuationA extends ContinuationImpl {
    public Object result;
    public int    label;
    public final PreferencesSettingsFlow flow;

    public SettingsFlowEmitContinuationA(PreferencesSettingsFlow preferencesSettingsFlow, Continuation continuation) {
        super(continuation);
        flow = preferencesSettingsFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label lets emit distinguish this resumption from a first call.
        this.label |= Integer.MIN_VALUE;
        return flow.emit(null, this);
    }
}
