/*
 * Singleton composable body with no captured text. When not skipped, it passes w2_2.a the
 * DeleteForever vector, the plain action_delete_all string and the w field of the D0_2 consumed
 * from F0_2.a. SettingsRowEntries wraps this instance as rowI.
 */
package app.settings.screen;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.DeleteForeverKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.graphics.vector.ImageVector;
import app.render.w2_2;
import com.message.app.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable content that draws the DeleteForever icon with a fixed label, coloured with the
 * {@code w} colour of the current colour scheme.
 */
public final class DeleteForeverContent implements Function2 {
    public static final DeleteForeverContent INSTANCE = new DeleteForeverContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer c = (Composer) obj;
        if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) c).getSkipping()) {
            ImageVector deleteForeverIcon = DeleteForeverKt.getDeleteForever(Icons.INSTANCE.getDefault());
            // Fetched with P1.L_2.d0 from the resource id alone, so no message text goes into this
            // label, unlike DeleteForeverActionContent.
            String deleteAction = P1.L_2.d0(c, R.string.action_delete_all);
            f0.S0 localTextStyle2 = app.render.F0_2.a;
            app.render.D0_2 localTextStyle = (app.render.D0_2) ((ComposerImpl) c).consume(localTextStyle2);
            w2_2.a(deleteForeverIcon, deleteAction, null, localTextStyle.w, (Composer) c, 0, 4);
        } else {
            ((ComposerImpl) c).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
