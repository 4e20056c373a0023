/*
 * Stores the state of ChatMessageFlowMapper.emit while it walks a list: the mapper, the downstream
 * collector, the input list, the collection being filled and its iterator, plus the result and the
 * step label.
 */
package app.presentation.coroutines;

import continuations.BaseContinuation;
import coroutine.Continuation;
import flow.FlowCollector;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class TransformListContinuation extends BaseContinuation {
    public Object result;
    public int label;
    public ChatMessageFlowMapper transformer;
    public FlowCollector collector;
    public List items;
    public Collection collection;
    public Iterator iterator;
    public final ChatMessageFlowMapper owner;

    public TransformListContinuation(ChatMessageFlowMapper chatMessageFlowMapper, Continuation continuation) {
        super(continuation);
        this.owner = chatMessageFlowMapper;
    }

    @Override // continuations.BaseContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags label before re-entering emit with null, so the walk continues from the saved
        // iterator position.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
