/*
 * Stateless singleton composable body. Unless Compose lets it skip, it passes the auto-mirrored
 * ArrowBack vector, which Compose flips in right-to-left layouts, and the btn_back string to
 * w2_2.a.
 */
package app.settings.screen;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import app.render.w2_2;
import com.message.app.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable content that draws the auto-mirrored ArrowBack icon with the back label.
 */
public final class BackNavIcon implements Function2 {
    public static final BackNavIcon INSTANCE = new BackNavIcon();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer c = (Composer) obj;
        // Skips only when the low two bits of the changed flags equal 2 and the composer reports
        // skipping. For example, flags 6 give 6 & 3 = 2 and may skip, while flags 1 give 1 and
        // compose.
        if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) c).getSkipping()) {
            w2_2.a(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), P1.L_2.d0(c, R.string.btn_back), null, 0L, c, 0, 12);
        } else {
            ((ComposerImpl) c).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
