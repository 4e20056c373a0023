/*
 * Frame for a suspended ConversationRepository.deleteConversations. Its savedRepository and
 * iterator fields are not written in this class. invokeSuspend stores the result, sets label's
 * sign bit and re-enters deleteConversations with a null argument and itself.
 */
package app.conversation;

import B3.ContinuationImpl;

import java.util.Iterator;

public final class IteratorContinuation extends ContinuationImpl {
    public ConversationRepository savedRepository;
    public Iterator iterator;
    public Object result;
    public int label;
    public final ConversationRepository repository;

    public IteratorContinuation(ConversationRepository conversationRepository, ContinuationImpl completion) {
        super(completion);
        this.repository = conversationRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.deleteConversations(null, this);
    }
}
