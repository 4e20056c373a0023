/*
 * Resumes a suspended ObjectPrefFlow.emit call by recording the resumed result and calling emit
 * again with a null value and itself.
 */
package app.prefs;

import coroutineimpl.ContinuationImpl;
import coroutines.Continuation;

public final class ObjectFlowEmitContinuationF extends ContinuationImpl {
    public Object result;
    public int    label;
    public final ObjectPrefFlow flow;

    public ObjectFlowEmitContinuationF(ObjectPrefFlow objectPrefFlow, Continuation continuation) {
        super(continuation);
        flow = objectPrefFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit set in label marks the call to emit as a resumption rather than a first
        // entry.
        this.label |= Integer.MIN_VALUE;
        return flow.emit(null, this);
    }
}
