/*
 * Composable lambda that draws the auto-mirrored back arrow, which flips in right-to-left layouts,
 * with a String from P1.L_2.d0. It returns early when Compose reports no change and the composer
 * is skipping.
 */
package app.chat.ui;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BackIcon2 implements Function2 {
    public static final BackIcon2 INSTANCE = new BackIcon2();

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
        // Unlike the other icon lambdas here, it passes 0L as the color and 12 as the last
        // argument.
        b0.w2_2.a(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE),
                P1.L_2.d0(composer, 2131820722),
                null, 0L, composer, 0, 12);
        return Unit.INSTANCE;
    }
}
