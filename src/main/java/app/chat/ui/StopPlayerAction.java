/*
 * A no-argument callback fixed to one integer variant; it acts on a captured HapticFeedback,
 * dismiss callback and holder, and always returns y_2.a. Variants 0 to 2 call tick, invoke
 * onDismiss and write false into $showPlayerDialog. Variant 3 calls reject and onDismiss and then
 * clears the holder through MessageBubbleKt.setMenuOpen. The default clears the holder through
 * ConversationListComposablesKt.setExpandedState first, then calls reject and onDismiss.
 */
package app.chat.ui;

import J3.a_2;
import app.gif.HapticFeedback;
import app.ui.conversation.ConversationListComposablesKt;
import f0.a0_2;
import java.util.concurrent.ConcurrentHashMap;
import v3.y_2;

public final class StopPlayerAction implements a_2 {
    public final int variant;
    public final HapticFeedback $player;
    public final a_2 $onDismiss;
    public final a0_2 $showPlayerDialog;

    public StopPlayerAction(HapticFeedback player, a_2 onDismiss, a0_2 showPlayerDialog, int variant) {
        this.variant = variant;
        this.$player = player;
        this.$onDismiss = onDismiss;
        this.$showPlayerDialog = showPlayerDialog;
    }

    @Override
    public final Object invoke() {
        y_2 unit = y_2.a;
        HapticFeedback player = this.$player;
        a_2 onDismiss = this.$onDismiss;
        a0_2 showPlayerDialog = this.$showPlayerDialog;
        switch (this.variant) {
            case 0: {
                player.tick();
                onDismiss.invoke();
                // reads the shared cache; the value is not used
                ConcurrentHashMap aspectRatios = MessageBubbleKt.aspectRatios;
                showPlayerDialog.setValue(false);
                return unit;
            }
            case 1: {
                player.tick();
                ConcurrentHashMap aspectRatios = MessageBubbleKt.aspectRatios;
                showPlayerDialog.setValue(false);
                // Unlike variants 0 and 2, variant 1 clears the holder before onDismiss runs, so
                // anything onDismiss reads from that holder already sees false.
                onDismiss.invoke();
                return unit;
            }
            case 2: {
                player.tick();
                onDismiss.invoke();
                ConcurrentHashMap aspectRatios = MessageBubbleKt.aspectRatios;
                showPlayerDialog.setValue(false);
                return unit;
            }
            case 3:
                player.reject();
                onDismiss.invoke();
                MessageBubbleKt.setMenuOpen(showPlayerDialog, false);
                return unit;
            // Variant 4 and any other value end here. This is the only branch that updates the
            // holder before calling the HapticFeedback.
            default:
                ConversationListComposablesKt.setExpandedState(showPlayerDialog, false);
                player.reject();
                onDismiss.invoke();
                return unit;
        }
    }
}
