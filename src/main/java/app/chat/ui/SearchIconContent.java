/*
 * A stateless composable body, shared through INSTANCE, that draws a primary icon button with the
 * default search icon and the search_messages label.
 */
package app.chat.ui;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.SearchKt;
import app.render.ButtonComposables;
import com.message.app.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import resources.StringResources;
import runtime.Composer;
import runtime.ComposerImpl;

public final class SearchIconContent implements Function2 {

    public static final SearchIconContent INSTANCE = new SearchIconContent();

    @Override
    public final Object invoke(Object composer, Object num) {
        Composer composer2 = (Composer) composer;
        if ((((Number) num).intValue() & 3) != 2 || !((ComposerImpl) composer2).getSkipping()) {
            // The modifier is null and the colour argument is 0L, unlike the close buttons, which
            // pass ColorSpace.Unspecified or a theme colour.
            ButtonComposables.primaryIconButton(SearchKt.getSearch(Icons.INSTANCE.getDefault()), StringResources.getString(composer2, R.string.search_messages), null, 0L, composer2, 0, 12);
        } else {
            ((ComposerImpl) composer2).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
