/*
 * A stateless composable body, shared through INSTANCE, that draws a close icon button labelled
 * with R.string.conversation_report_dismiss and tinted with the theme's primaryText colour.
 */
package app.chat.ui;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import app.render.ButtonComposables;
import app.render.LocalTextStyle;
import app.render.ThemeColors;
import com.message.app.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import resources.StringResources;
import runtime.Composer;
import runtime.ComposerImpl;

public final class CloseWarningContent implements Function2 {

    public static final CloseWarningContent INSTANCE = new CloseWarningContent();

    @Override
    public final Object invoke(Object composer, Object num) {
        Composer composer2 = (Composer) composer;
        if ((((Number) num).intValue() & 3) != 2 || !((ComposerImpl) composer2).getSkipping()) {
            // No modifier is passed (null). It uses the same skip rule as the other icon bodies:
            // when the low two bits equal 2 and the composer is skipping, nothing is drawn.
            ButtonComposables.primaryIconButton(CloseKt.getClose(Icons.INSTANCE.getDefault()), StringResources.getString(composer2, R.string.conversation_report_dismiss), null, ((ThemeColors) ((ComposerImpl) composer2).consume(LocalTextStyle.LocalThemeColors)).primaryText, composer2, 0, 4);
        } else {
            ((ComposerImpl) composer2).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
