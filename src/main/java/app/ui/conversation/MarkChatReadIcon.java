/*
 * A singleton composable body that draws the filled MarkChatRead icon from the default Material
 * set, with a localized content description, no modifier, and flags 0 and 12.
 */
package app.ui.conversation;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.MarkChatReadKt;

import app.render.w2_2;

public final class MarkChatReadIcon implements J3.e_2 {
    public static final MarkChatReadIcon INSTANCE = new MarkChatReadIcon();

    @Override
    public final Object invoke(Object p0, Object p1) {
        f0.m_2 composer = (f0.m_2) p0;
        int changed = ((Number) p1).intValue();
        if ((changed & 3) == 2) {
            if (((f0.q_2) composer).B()) {
                ((f0.q_2) composer).O();
                return v3.y_2.a;
            }
        }
        // The description is resolved by P1.L_2.d0 from the composer and a resource id, and is
        // passed as the second argument of w2_2.a.
        String contentDescription = P1.L_2.d0(composer, 2131821144);

        w2_2.a(MarkChatReadKt.getMarkChatRead(Icons.INSTANCE.getDefault()), contentDescription, null, 0L, composer,
                0, 12);

        return v3.y_2.a;
    }
}
