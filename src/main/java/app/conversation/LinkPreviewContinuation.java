package app.conversation;

import B3.ContinuationImpl;

import com.message.app.data.local.entity.LinkPreviewEntity;

public final class LinkPreviewContinuation extends ContinuationImpl {
    public LinkPreviewRepository savedRepository;
    public String url;
    public LinkPreviewEntity entity;
    public long timestamp;
    public Object result;
    public int label;
    public final LinkPreviewRepository repository;

    public LinkPreviewContinuation(LinkPreviewRepository linkPreviewRepository, ContinuationImpl completion) {
        super(completion);
        this.repository = linkPreviewRepository;
    }

    /**
     * Re-enters the repository's loadLinkPreview with this frame; the url argument is ignored on
     * resumption. savedRepository, url, entity and timestamp are never written in this class.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadLinkPreview(null, this);
    }
}
