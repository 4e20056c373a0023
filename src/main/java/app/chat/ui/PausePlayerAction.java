/*
 * A no-argument callback fixed to one integer variant; it updates the two holders it captured and
 * always returns y_2.a. Variant 0 pauses the MediaPlayer held in $player if that value is not
 * null, then writes false into $playbackPosition. The other variants write null, true or false
 * into the holders, either through setValue or through setters on ComposeDialogs, MessageBubbleKt,
 * ConversationListComposablesKt and ScreenHelpers.
 */
package app.chat.ui;

import android.media.MediaPlayer;
import app.ui.ScreenHelpers;
import app.ui.conversation.ConversationListComposablesKt;
import f0.a0_2;
import J3.a_2;
import v3.y_2;
import dialogs.ComposeDialogs;

public final class PausePlayerAction implements a_2 {
    public final int variant;
    public final a0_2 $playbackPosition;
    public final a0_2 $player;

    /**
     * The player holder comes first and the position holder second. Outside variant 0 the names
     * say little about what the holders carry, since other variants store null, true or false in
     * both.
     */
    public PausePlayerAction(a0_2 player, a0_2 playbackPosition, int variant) {
        this.variant = variant;
        this.$player = player;
        this.$playbackPosition = playbackPosition;
    }

    @Override
    public final Object invoke() {
        y_2 unit = y_2.a;
        a0_2 player = this.$player;
        a0_2 playbackPosition = this.$playbackPosition;
        switch (this.variant) {
            case 0:
                // Any exception from the cast or from pause, such as pause rejecting the player's
                // current state, is swallowed, so the holder below is still set to false when
                // pausing fails.
                try {
                    MediaPlayer mediaPlayer = (MediaPlayer) player.getValue();
                    if (mediaPlayer != null) {
                        mediaPlayer.pause();
                    }
                } catch (Exception ignored) {
                }
                playbackPosition.setValue(false);
                return unit;
            case 1:
                ComposeDialogs.setVisible(player, false);
                playbackPosition.setValue(null);
                return unit;
            case 2:
                ComposeDialogs.setVisible(player, false);
                playbackPosition.setValue(null);
                return unit;
            case 3:
                player.setValue(null);
                ComposeDialogs.setVisible(playbackPosition, true);
                return unit;
            case 4:
                ComposeDialogs.syncState(player, playbackPosition);
                return unit;
            case 5:
                MessageBubbleKt.setMenuOpen(player, true);
                MessageBubbleKt.setExpanded(playbackPosition, false);
                return unit;
            case 6:
                ConversationListComposablesKt.setFlagState(player, false);
                ConversationListComposablesKt.setExpandedState(playbackPosition, true);
                return unit;
            case 7:
                player.setValue(false);
                playbackPosition.setValue(true);
                return unit;
            case 8:
                player.setValue(false);
                playbackPosition.setValue(null);
                return unit;
            case 9:
                player.setValue(null);
                ScreenHelpers.setStateValueOther(playbackPosition, true);
                return unit;
            // Variant 10 and any other value end here, doing the same as variant 8.
            default:
                player.setValue(false);
                playbackPosition.setValue(null);
                return unit;
        }
    }
}
