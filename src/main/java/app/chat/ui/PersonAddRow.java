/*
 * Draws an icon-and-label row with the Material person-add icon. The text is a string resource
 * formatted with the stored label, and the colour comes from the LocalTextStyle composition local.
 */
package app.chat.ui;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.PersonAddKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import app.render.ButtonComposables;
import app.render.LocalTextStyle;
import app.render.ThemeColors;
import compose.res.StringResources;
import compose.runtime.Composer;
import compose.runtime.CompositionLocal;
import compose.ui.Modifier;
import compose.ui.ModifierCompanion;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PersonAddRow implements Function2 {
    public final String label;

    public PersonAddRow(String label) {
        this.label = label;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int $changed = ((Number) p2).intValue();
        // When the low two bits of the changed flags equal 2 and the composer reports it may skip,
        // the group is skipped and nothing is emitted. For example, 6 gives 6 & 3 = 2, while 7
        // gives 3 and always draws.
        if (($changed & 3) == 2) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        ImageVector personAdd = PersonAddKt.getPersonAdd(Icons.INSTANCE.getDefault());
        // The label is the only format argument, and the string is resolved through the composer.
        String text = StringResources.stringResource(2131820741, new Object[]{label}, composer);
        Modifier iconModifier = androidx.compose.foundation.layout.c_2.o(ModifierCompanion.INSTANCE, 18);
        CompositionLocal localColor = LocalTextStyle.value;
        // The colour is read with composer.consume, so it is whatever LocalTextStyle holds at this
        // point in the tree.
        ButtonComposables.IconLabel(personAdd, text, iconModifier, ((ThemeColors) composer.consume(localColor)).color, composer, 384, 0);
        return Unit.INSTANCE;
    }
}
