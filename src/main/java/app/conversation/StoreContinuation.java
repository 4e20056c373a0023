/*
 * Frame for a suspended LinkPreviewRepository.getLinkPreview, with savedRepository, url and Y3.C_2
 * channel fields that are not written here. invokeSuspend records the result, sets label's sign
 * bit and re-enters getLinkPreview with a null argument and itself.
 */
package app.conversation;

import B3.ContinuationImpl;

public final class StoreContinuation extends ContinuationImpl {
    public LinkPreviewRepository savedRepository;
    public String url;
    public Y3.C_2 channel;
    public Object result;
    public int label;
    public final LinkPreviewRepository repository;

    public StoreContinuation(LinkPreviewRepository linkPreviewRepository, z3.Continuation completion) {
        super(completion);
        this.repository = linkPreviewRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.getLinkPreview(null, this);
    }
}
