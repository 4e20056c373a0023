/*
 * Draws the default Mic vector icon, with a description read from string resource 2131820768 and
 * the s field of the value consumed from the composition local app.render.F0_2.a, all through the
 * composer it is given.
 */
package app.chat.ui;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.MicKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MicIconContent implements Function2 {
    public static final MicIconContent INSTANCE = new MicIconContent();

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        ComposerImpl composerImpl;
        // When the low two bits of the flags equal 2 and the composer reports that it is skipping,
        // the group is skipped and no icon is emitted.
        if ((i & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
            return;
        }
        ImageVector mic = MicKt.getMic(Icons.INSTANCE.getDefault());
        String description = P1.L_2.d0(composer, 2131820768);
        f0.S0 compositionLocal = app.render.F0_2.a;
        b0.w2_2.a(mic, description, null, ((app.render.D0_2) ((ComposerImpl) composer).consume(compositionLocal)).s, composer, 0, 4);
    }
}
