/*
 * Emits the default filled Search icon by passing it to w2_2.a with the string from
 * R.string.cd_search as its label. The shared INSTANCE holds no state, so every call draws the
 * same thing.
 */
package app.ui.conversation;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.SearchKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.render.w2_2;

import com.message.app.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SearchIcon implements Function2 {
    public static final SearchIcon INSTANCE = new SearchIcon();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The icon is emitted unless the change mask's low two bits equal 2 while the composer is
        // skipping. In that case skipToGroupEnd keeps the last output.
        if ((((Number) changedArg).intValue() & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
            ImageVector search = SearchKt.getSearch(Icons.INSTANCE.getDefault());
            String strStringResource = P1.L_2.d0(composer, R.string.cd_search);
            w2_2.a(search, strStringResource, null, 0L, composer, 0, 12);
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
