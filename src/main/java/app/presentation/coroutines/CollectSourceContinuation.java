/*
 * Stores the suspended state of SourceFlow.emit: the source, the collector, the items being
 * walked, their iterator and the values collected so far, plus the resumed value and step label.
 */
package app.presentation.coroutines;

import continuations.BaseContinuation;
import coroutine.Continuation;
import flow.FlowCollector;
import sources.SourceFlow;

import java.util.Collection;
import java.util.Iterator;

public final class CollectSourceContinuation extends BaseContinuation {
    public Object result;
    public int label;
    public SourceFlow source;
    public FlowCollector collector;
    public Collection items;
    public Iterator iterator;
    public Collection collected;
    public final SourceFlow owner;

    public CollectSourceContinuation(SourceFlow sourceFlow, Continuation continuation) {
        super(continuation);
        this.owner = sourceFlow;
    }

    @Override // continuations.BaseContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The flag bit marks a resumption, so emit, re-entered with null, works from the saved
        // fields instead of a new value.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
