/*
 * Resumption frame for EntityMappingFlow.emit. On resume it keeps the incoming result in result,
 * sets the sign bit of label and calls emit again with a null value and itself.
 */
package app.conversation;

import B3.ContinuationImpl;

import app.data.mapping.EntityMappingFlow;

public final class CollectorBContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final EntityMappingFlow collector;

    public CollectorBContinuation(EntityMappingFlow categorizer, z3.Continuation completion) {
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
