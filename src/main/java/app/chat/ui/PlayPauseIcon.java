/*
 * Composable lambda for a play/pause control. It reads a Boolean from the f0.a0_2 holder and draws
 * the filled pause icon when the value is true, or the play arrow when it is false. Each icon gets
 * a matching string id and the tint given at construction.
 */
package app.chat.ui;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.PauseKt;
import androidx.compose.material.icons.filled.PlayArrowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlayPauseIcon implements Function2 {
    public final long tint;
    public final f0.a0_2 playing;

    public PlayPauseIcon(long tint, f0.a0_2 state) {
        this.tint = tint;
        this.playing = state;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int i = ((Number) p2).intValue();
        if ((i & 3) == 2) {
            ComposerImpl impl = (ComposerImpl) composer;
            if (impl.getSkipping()) {
                impl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        // The holder is read separately for the vector and for the string id. True picks Pause
        // with 2131820764, false picks PlayArrow with 2131820765, and a null value fails on
        // unboxing.
        b0.w2_2.a(
                ((Boolean) this.playing.getValue()).booleanValue()
                        ? PauseKt.getPause(Icons.Filled.INSTANCE)
                        : PlayArrowKt.getPlayArrow(Icons.Filled.INSTANCE),
                P1.L_2.d0(composer,
                        ((Boolean) this.playing.getValue()).booleanValue()
                                ? 2131820764
                                : 2131820765),
                null, this.tint, composer, 0, 4);
        return Unit.INSTANCE;
    }
}
