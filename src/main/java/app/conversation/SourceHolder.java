/*
 * Immutable holder for one LinkPreview, kept in source.
 */
package app.conversation;

import app.messages.LinkPreview;

public final class SourceHolder {

    public final LinkPreview source;

    public SourceHolder(LinkPreview preview) {
        this.source = preview;
    }
}
