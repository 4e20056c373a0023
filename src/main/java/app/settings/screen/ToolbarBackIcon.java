/*
 * Composable content, shared through one static instance, that behaves like BackArrowIcon. It
 * draws the auto-mirrored filled back-arrow icon with the string fetched for constant 2131820722
 * via P1.L_2.d0, passing both to w2_2.a, or skips its group when the flags and the composer allow.
 */
package app.settings.screen;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import app.render.w2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ToolbarBackIcon implements Function2 {

    public static final ToolbarBackIcon instance = new ToolbarBackIcon();

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer c = (Composer) p0;
        ComposerImpl com;
        // Nothing changed since the last composition: skip the content
        if ((((Number) p1).intValue() & 3) == 2 && (com = (ComposerImpl) c).getSkipping()) {
            com.skipToGroupEnd();
        } else {
            ImageVector iv = ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE);
            String s = P1.L_2.d0(c, 2131820722);
            w2_2.a(iv, s, null, 0L, c, 0, 12);
        }

        return Unit.INSTANCE;
    }
}
