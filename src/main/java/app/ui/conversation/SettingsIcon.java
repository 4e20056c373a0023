/*
 * Emits the default filled Settings icon with no label, passing w2_2.a a null content description
 * and a modifier built from r0.n_2.d and 20. The shared INSTANCE holds no state.
 */
package app.ui.conversation;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.SettingsKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.render.w2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SettingsIcon implements Function2 {
    public static final SettingsIcon INSTANCE = new SettingsIcon();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        ImageVector settings;
        Composer composer = (Composer) composerArg;
        // The icon is emitted unless the change mask's low two bits equal 2 while the composer is
        // skipping. In that case skipToGroupEnd keeps the last output.
        if ((((Number) changedArg).intValue() & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
            settings = SettingsKt.getSettings(Icons.INSTANCE.getDefault());
            w2_2.a(settings, null, androidx.compose.foundation.layout.c_2.o(r0.n_2.d, 20), 0L, composer, 432, 8);
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
