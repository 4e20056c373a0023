/*
 * Draws a keyboard down-arrow icon as a composable lambda that captures nothing, so one shared
 * instance serves every caller. Each call either passes the down-arrow vector and L_2.d0's result
 * for resource 2131820763 to w2_2.a, or skips the group.
 */
package app.chat.ui;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.KeyboardArrowDownKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import P1.L_2;
import app.render.w2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ArrowDownIcon implements Function2 {
    /**
     * Single shared instance, which works because the lambda holds no per-use state.
     */
    public static final ArrowDownIcon INSTANCE = new ArrowDownIcon();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The group is skipped only when the low two bits of the changed flags equal 2 and the
        // composer is skipping; for example flags 6 give 6 & 3 = 2, while flags 0 give 0 and
        // always draw.
        if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
            w2_2.a(KeyboardArrowDownKt.getKeyboardArrowDown(Icons.INSTANCE.getDefault()), L_2.d0(composer, 2131820763), null, 0L, composer, 0, 12);
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
