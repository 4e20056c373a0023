/*
 * Resumption frame for EntityMappingFlow.emit. invokeSuspend stores the incoming result, sets
 * label's sign bit and re-enters emit with a null value and itself as continuation.
 */
package app.conversation;

import B3.ContinuationImpl;

import app.data.mapping.EntityMappingFlow;

public final class CollectorGContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final EntityMappingFlow collector;

    public CollectorGContinuation(EntityMappingFlow categorizer, z3.Continuation completion) {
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
