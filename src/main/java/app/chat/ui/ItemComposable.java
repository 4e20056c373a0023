/*
 * Holds the arguments of one MessageBubbleKt.MessageTimeStatus call and replays it as a
 * two-argument callback that receives the composer and an integer.
 */
package app.chat.ui;

import app.messages.Message;
import compose.graphics.ColorSpace;
import compose.runtime.ComposeUtils;
import compose.runtime.Composer;
import compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ItemComposable implements Function2 {
    public final Message item;
    public final boolean enabled;
    public final long timeMillis;
    public final ColorSpace textStyle;
    public final Modifier modifier;
    public final int changedFlags;
    public final int extra;

    public ItemComposable(Message message, boolean isOutgoing, long timestamp, ColorSpace colorSpace, Modifier modifier, int $changed, int extraFlags) {
        this.item = message;
        this.enabled = isOutgoing;
        this.timeMillis = timestamp;
        this.textStyle = colorSpace;
        this.modifier = modifier;
        this.changedFlags = $changed;
        this.extra = extraFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // The flags come only from construction: bit 0 is forced on before updateChangedFlags, so
        // the call-time integer cannot change them.
        int $changed = ComposeUtils.updateChangedFlags(changedFlags | 1);
        Modifier modifier = this.modifier;
        int i = extra;
        // The stored extra value is forwarded unchanged as the last argument.
        MessageBubbleKt.MessageTimeStatus(item, enabled, timeMillis, textStyle, modifier, composer, $changed, i);
        return Unit.INSTANCE;
    }
}
