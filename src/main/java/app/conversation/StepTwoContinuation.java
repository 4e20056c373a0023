/*
 * Resumption frame for DraftRepository.getDraftText. invokeSuspend records the result, sets
 * label's sign bit and calls getDraftText with 0L and itself.
 */
package app.conversation;

import B3.ContinuationImpl;

public final class StepTwoContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DraftRepository repository;

    public StepTwoContinuation(DraftRepository draftRepository, ContinuationImpl completion) {
        super(completion);
        this.repository = draftRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.getDraftText(0L, this);
    }
}
