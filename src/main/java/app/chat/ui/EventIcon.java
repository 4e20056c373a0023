/*
 * Composable lambda that draws the outlined event icon with no text, a modifier from
 * androidx.compose.foundation.layout.c_2.o and the color 0L. It skips when nothing changed, and
 * EventIconCache holds its shared wrapper.
 */
package app.chat.ui;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.EventKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EventIcon implements Function2 {
    public static final EventIcon INSTANCE = new EventIcon();

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changed = ((Number) p2).intValue();
        if ((changed & 3) == 2) {
            ComposerImpl impl = (ComposerImpl) composer;
            if (impl.getSkipping()) {
                impl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        // The text argument is null, so unlike the other icons here no string is looked up for
        // this one.
        b0.w2_2.a(EventKt.getEvent(Icons.Outlined.INSTANCE), null,
                androidx.compose.foundation.layout.c_2.o(r0.n_2.d, b0.b5.b), 0L, composer, 48, 8);
        return Unit.INSTANCE;
    }
}
