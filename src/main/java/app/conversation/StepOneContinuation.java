/*
 * Resumption frame for DraftRepository.getAllDrafts. invokeSuspend records the result, sets
 * label's sign bit and calls getAllDrafts again with itself as the continuation.
 */
package app.conversation;

import B3.ContinuationImpl;

public final class StepOneContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DraftRepository repository;

    public StepOneContinuation(DraftRepository draftRepository, ContinuationImpl completion) {
        super(completion);
        this.repository = draftRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.getAllDrafts(this);
    }
}
