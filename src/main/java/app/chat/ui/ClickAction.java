/*
 * Runs one of two click reactions chosen by kind, each firing haptic feedback before writing true
 * into the shared MutableState. Kinds 0 to 2 call performFeedback(0) and set the flag through
 * ConversationSummaryKt.setFlag. Kind 3 and every other value call confirm() and set it through
 * ScheduledMessageComposables.setFlag. The flag is only ever set to true, so repeated clicks leave
 * it true.
 */
package app.chat.ui;

import androidx.compose.runtime.MutableState;
import app.gif.HapticFeedback;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClickAction implements Function0 {
    public final int kind;
    public final HapticFeedback contactCache;
    public final MutableState messagePreview;

    public ClickAction(HapticFeedback contactCache, MutableState messagePreview, int kind) {
        this.kind = kind;
        this.contactCache = contactCache;
        this.messagePreview = messagePreview;
    }

    @Override
    public final Object invoke() {
        // Kinds 0, 1 and 2 behave the same, as do 3 and everything else; negative kinds also land
        // in default.
        switch (this.kind) {
            case 0:
                this.contactCache.performFeedback(0);
                ConversationSummaryKt.setFlag(this.messagePreview, true);
                return Unit.INSTANCE;
            case 1:
                this.contactCache.performFeedback(0);
                ConversationSummaryKt.setFlag(this.messagePreview, true);
                return Unit.INSTANCE;
            case 2:
                this.contactCache.performFeedback(0);
                ConversationSummaryKt.setFlag(this.messagePreview, true);
                return Unit.INSTANCE;
            case 3:
                this.contactCache.confirm();
                ScheduledMessageComposables.setFlag(this.messagePreview, true);
                return Unit.INSTANCE;
            default:
                this.contactCache.confirm();
                ScheduledMessageComposables.setFlag(this.messagePreview, true);
                return Unit.INSTANCE;
        }
    }
}
