/*
 * Composable lambda that draws the outlined share icon with a String from P1.L_2.d0 and the
 * y0.t_2.c color, skipping when nothing changed. ActionIconCache wraps its INSTANCE as shareIcon.
 */
package app.chat.ui;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.ShareKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShareIcon implements Function2 {
    public static final ShareIcon INSTANCE = new ShareIcon();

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
        b0.w2_2.a(ShareKt.getShare(Icons.Outlined.INSTANCE), P1.L_2.d0(composer, 2131821315), null, y0.t_2.c, composer, 3072, 4);
        return Unit.INSTANCE;
    }
}
