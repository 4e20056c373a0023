/*
 * A stateless composable body, shared through INSTANCE, that draws a primary icon button with the
 * default close icon and the localized close label, an explicit modifier and an unspecified
 * colour.
 */
package app.chat.ui;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import app.render.ButtonComposables;
import com.message.app.R;
import graphics.ColorSpace;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import resources.StringResources;
import runtime.Composer;
import runtime.ComposerImpl;
import ui.ModifierCompanion;

public final class CloseButtonContent implements Function2 {

    public static final CloseButtonContent INSTANCE = new CloseButtonContent();

    @Override
    public final Object invoke(Object composer, Object num) {
        Composer composer2 = (Composer) composer;
        // Draws unless the changed flags' low two bits equal 2 and the composer is skipping; in
        // that case the previous output is kept.
        if ((((Number) num).intValue() & 3) != 2 || !((ComposerImpl) composer2).getSkipping()) {
            ButtonComposables.primaryIconButton(CloseKt.getClose(Icons.INSTANCE.getDefault()), StringResources.getString(composer2, R.string.close), androidx.compose.foundation.layout.c_2.o(ModifierCompanion.INSTANCE, 16), ColorSpace.Unspecified, composer2, 3456, 0);
        } else {
            ((ComposerImpl) composer2).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
