/*
 * Replays one of three composables that each take two strings, chosen by kind. Kind 0 draws
 * MessageBubbleKt.SenderAvatar, 1 draws MessageBubbleKt.TitleWithSubtitle, and any other value
 * draws ComposeDialogs.InfoDialog.
 */
package app.chat.ui;

import app.dialogs.ComposeDialogs;
import compose.runtime.ComposeUtils;
import compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ParameterizedComposable implements Function2 {
    public final int kind;
    public final String title;
    public final String subtitle;
    public final int changedFlags;

    /**
     * The argument order differs from the field order: flags come first, then kind, then the two
     * strings. A caller that swaps the first two ints picks the wrong composable.
     */
    public ParameterizedComposable(int changedFlags, int kind, String title, String subtitle) {
        this.kind = kind;
        this.title = title;
        this.subtitle = subtitle;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int $changed$iv;
        switch (kind) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // Every branch ignores the call-time integer beyond unboxing it. Each passes the
                // stored flags with bit 0 set through updateChangedFlags, and title and subtitle
                // in that order.
                $changed$iv = ComposeUtils.updateChangedFlags(this.changedFlags | 1);
                MessageBubbleKt.SenderAvatar(this.title, this.subtitle, composer, $changed$iv);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                $changed$iv = ComposeUtils.updateChangedFlags(this.changedFlags | 1);
                MessageBubbleKt.TitleWithSubtitle(this.title, this.subtitle, composer, $changed$iv);
                return Unit.INSTANCE;
            }
            // Covers every kind except 0 and 1, negative values included.
            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                $changed$iv = ComposeUtils.updateChangedFlags(this.changedFlags | 1);
                ComposeDialogs.InfoDialog(this.title, this.subtitle, composer, $changed$iv);
                return Unit.INSTANCE;
            }
        }
    }
}
