/*
 * Draws the filled attach-file icon as a composable lambda. When Compose reports that nothing
 * changed, it skips. Otherwise it passes the vector, a String from P1.L_2.d0 and a color taken
 * from the composition to b0.w2_2.a.
 */
package app.chat.ui;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.AttachFileKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AttachFileIcon implements Function2 {
    public static final AttachFileIcon INSTANCE = new AttachFileIcon();

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int i = ((Number) p2).intValue();
        // Compose packs change flags into this int. Low bits equal to 2 mean no parameter changed,
        // so a composer that is skipping can keep its last output and return at once.
        if ((i & 3) == 2) {
            ComposerImpl impl = (ComposerImpl) composer;
            if (impl.getSkipping()) {
                impl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        ImageVector imageVector = AttachFileKt.getAttachFile(Icons.Filled.INSTANCE);
        String text = P1.L_2.d0(composer, 2131820742);
        ComposerImpl impl = (ComposerImpl) composer;
        // The tint is field s of the value consumed from app.render.F0_2.a, so it follows whatever
        // that composition local currently provides.
        f0.S0 localColors = app.render.F0_2.a;
        long icon = ((app.render.D0_2) impl.consume(localColors)).s;
        b0.w2_2.a(imageVector, text, null, icon, composer, 0, 4);
        return Unit.INSTANCE;
    }
}
