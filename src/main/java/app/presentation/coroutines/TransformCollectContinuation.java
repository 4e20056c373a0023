/*
 * Stores the state of ChatMessageFlowMapper.emit for one mapping path: the mapper, the downstream
 * collector, the source items, their iterator and the values collected so far, plus the resumed
 * result and the step label.
 */
package app.presentation.coroutines;

import continuations.BaseContinuation;
import coroutine.Continuation;
import flow.FlowCollector;

import java.util.Collection;
import java.util.Iterator;

public final class TransformCollectContinuation extends BaseContinuation {
    public Object result;
    public int label;
    public ChatMessageFlowMapper transformer;
    public FlowCollector collector;
    public Collection items;
    public Iterator iterator;
    public Collection collected;
    public final ChatMessageFlowMapper owner;

    public TransformCollectContinuation(ChatMessageFlowMapper chatMessageFlowMapper, Continuation continuation) {
        super(continuation);
        this.owner = chatMessageFlowMapper;
    }

    @Override // continuations.BaseContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the resume flag, so emit continues the saved iteration instead of treating null as
        // a new value.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
