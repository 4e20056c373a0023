/*
 * Replays one of two composables that each take a pair of no-argument callbacks. Kind 0 draws
 * ScreenHelpers.RecordingControls, and any other kind draws
 * ConversationListComposablesKt.ConversationFooter.
 */
package app.chat.ui;

import app.ui.ScreenHelpers;
import app.ui.conversation.ConversationListComposablesKt;
import compose.runtime.ComposeUtils;
import compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PairedComposable implements Function2 {
    public final int kind;
    public final Function0 first;
    public final Function0 second;
    public final int changedFlags;

    public PairedComposable(Function0 first, Function0 second, int $changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.changedFlags = $changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // The call-time integer is unboxed and discarded. The flags passed on are the
                // stored ones with bit 0 set, run through updateChangedFlags, and first and second
                // keep their stored order.
                int $changed2 = ComposeUtils.updateChangedFlags(changedFlags | 1);
                ScreenHelpers.RecordingControls(first, second, composer, $changed2);
                return Unit.INSTANCE;
            }
            // Every kind other than 0, including negative values, lands here.
            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int $changed2 = ComposeUtils.updateChangedFlags(changedFlags | 1);
                ConversationListComposablesKt.ConversationFooter(first, second, composer, $changed2);
                return Unit.INSTANCE;
            }
        }
    }
}
