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
     * loadLinkPreview is static, so the repository is passed explicitly along with this frame.
     * savedRepository, url, entity and timestamp are never written in this class.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return LinkPreviewRepository.loadLinkPreview(this.repository, null, this);
    }
}
