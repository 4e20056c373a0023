/*
 * Composable lambda with no captured state that shows a keyboard up-arrow icon. It hands the
 * up-arrow vector and L_2.d0's result for resource 2131820766 to w2_2.a, unless Compose reports
 * nothing changed and the composer is skipping.
 */
package app.chat.ui;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.KeyboardArrowUpKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import P1.L_2;
import app.render.w2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ArrowUpIcon implements Function2 {
    public static final ArrowUpIcon INSTANCE = new ArrowUpIcon();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The skip test needs both conditions: with flags 2 (2 & 3 = 2) and a skipping composer
        // the group is skipped, but flags 1 give 1 and always redraw.
        if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
            w2_2.a(KeyboardArrowUpKt.getKeyboardArrowUp(Icons.INSTANCE.getDefault()), L_2.d0(composer, 2131820766), null, 0L, composer, 0, 12);
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
