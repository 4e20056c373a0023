/*
 * A singleton composable body that draws the filled MarkChatRead icon from the default Material
 * set, with no content description, a modifier from c_2.o(r0.n_2.d, 20), and flags 432 and 8.
 */
package app.ui.conversation;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.MarkChatReadKt;

import app.render.w2_2;

public final class MarkChatReadPaddedIcon implements J3.e_2 {
    public static final MarkChatReadPaddedIcon INSTANCE = new MarkChatReadPaddedIcon();

    @Override
    public final Object invoke(Object p0, Object p1) {
        f0.m_2 composer = (f0.m_2) p0;
        int changed = ((Number) p1).intValue();
        // Only when the low two bits of changed equal 2 and composer.B() is true does O() run, and
        // the icon is not drawn.
        if ((changed & 3) == 2) {
            if (((f0.q_2) composer).B()) {
                ((f0.q_2) composer).O();
                return v3.y_2.a;
            }
        }
        w2_2.a(MarkChatReadKt.getMarkChatRead(Icons.INSTANCE.getDefault()), null,
                androidx.compose.foundation.layout.c_2.o(r0.n_2.d, 20), 0L, composer, 432, 8);

        return v3.y_2.a;
    }
}
