/*
 * Emits the default filled Close icon labelled from R.string.cd_cancel. It passes w2_2.a a
 * modifier built from r0.n_2.d and 20, and the i field of the current value of the composition
 * local app.render.F0_2.a.
 */
package app.ui.conversation;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.render.w2_2;

import com.message.app.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CloseTintedIconAlt implements Function2 {
    public static final CloseTintedIconAlt INSTANCE = new CloseTintedIconAlt();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The icon is emitted unless the change mask's low two bits equal 2 while the composer is
        // skipping. In that case skipToGroupEnd keeps the last output.
        if ((((Number) changedArg).intValue() & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
            ImageVector close = CloseKt.getClose(Icons.INSTANCE.getDefault());
            String strStringResource = P1.L_2.d0(composer, R.string.cd_cancel);
            f0.S0 compositionLocal = app.render.F0_2.a;
            // consume reads the local at this point in the composition, so the i value follows
            // whatever provider encloses the call. The cast requires that value to be an
            // app.render.D0_2.
            w2_2.a(close, strStringResource, androidx.compose.foundation.layout.c_2.o(r0.n_2.d, 20), ((app.render.D0_2) ((ComposerImpl) composer).consume(compositionLocal)).i, composer, 384, 0);
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
