/*
 * Holds the arguments of a MessageBubbleKt.QuotePreview call and replays it when invoked with a
 * composer. The preview state, both strings, the duration and the completion callback are
 * forwarded unchanged.
 */
package app.chat.ui;

import app.messages.QuotedMessagePreview;
import compose.runtime.ComposeUtils;
import compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ParamForwardingComposable implements Function2 {
    public final QuotedMessagePreview state;
    public final String label;
    public final String description;
    public final long durationMs;
    public final Function0 onDone;
    public final int changedFlags;

    public ParamForwardingComposable(QuotedMessagePreview quotedMessageState, String label, String description, long durationMs, Function0 onDone, int changedFlags) {
        this.state = quotedMessageState;
        this.label = label;
        this.description = description;
        this.durationMs = durationMs;
        this.onDone = onDone;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Only the stored flags matter: the call-time integer is unboxed and dropped, and bit 0 is
        // set before updateChangedFlags.
        int $changed2 = ComposeUtils.updateChangedFlags(changedFlags | 1);

        MessageBubbleKt.QuotePreview(state, label, description, durationMs, onDone, composer, $changed2);
        return Unit.INSTANCE;
    }
}
