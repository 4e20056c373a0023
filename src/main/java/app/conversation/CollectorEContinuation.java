/*
 * Resumption frame for EntityMappingFlow.emit. invokeSuspend saves the incoming result, sets
 * label's sign bit and calls emit once more with a null value and this frame.
 */
package app.conversation;

import B3.ContinuationImpl;

import app.data.mapping.EntityMappingFlow;

public final class CollectorEContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final EntityMappingFlow collector;

    public CollectorEContinuation(EntityMappingFlow categorizer, z3.Continuation completion) {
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
