/*
 * Resumption frame for EntityMappingFlow.emit. invokeSuspend records the resumed value, sets
 * label's sign bit and passes a null value and this frame back into emit, which continues from it.
 */
package app.conversation;

import B3.ContinuationImpl;

import app.data.mapping.EntityMappingFlow;

public final class CollectorCContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final EntityMappingFlow collector;

    public CollectorCContinuation(EntityMappingFlow categorizer, z3.Continuation completion) {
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
