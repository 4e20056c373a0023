/*
 * Resumption frame for EntityMappingFlow.emit. It stores the resumed value in result, sets the
 * sign bit of label and re-enters emit with a null value and itself as continuation.
 */
package app.conversation;

import B3.ContinuationImpl;

import app.data.mapping.EntityMappingFlow;

public final class CollectorDContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final EntityMappingFlow collector;

    public CollectorDContinuation(EntityMappingFlow categorizer, z3.Continuation completion) {
        super(completion);
        this.collector = categorizer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
