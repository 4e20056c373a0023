/*
 * Stores the state of ConversationListCollector.applyConversationList across a suspension: the
 * collector, the resumed value and the step label.
 */
package app.presentation.coroutines;

import continuations.BaseContinuation;
import coroutine.Continuation;

public final class ResolveFlowContinuation extends BaseContinuation {
    public ConversationListCollector source;
    public Object result;
    public int label;
    public final ConversationListCollector owner;

    public ResolveFlowContinuation(ConversationListCollector conversationListCollector, Continuation continuation) {
        super(continuation);
        this.owner = conversationListCollector;
    }

    @Override // continuations.BaseContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The flag bit marks a resumption, so the null list argument is not applied as new input.
        this.label |= Integer.MIN_VALUE;
        return this.owner.applyConversationList(null, this);
    }
}
