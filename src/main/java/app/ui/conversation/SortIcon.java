/*
 * Emits the auto-mirrored filled Sort icon with no label, passing w2_2.a a null content
 * description and a modifier built from r0.n_2.d and 20.
 */
package app.ui.conversation;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.SortKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.render.w2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SortIcon implements Function2 {
    public static final SortIcon INSTANCE = new SortIcon();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        ImageVector sort;
        Composer composer = (Composer) composerArg;
        if ((((Number) changedArg).intValue() & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
            // The AutoMirrored variant is drawn flipped in right-to-left layouts, so the sort
            // glyph follows the reading direction.
            sort = SortKt.getSort(Icons.AutoMirrored.Filled.INSTANCE);
            w2_2.a(sort, null, androidx.compose.foundation.layout.c_2.o(r0.n_2.d, 20), 0L, composer, 432, 8);
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
