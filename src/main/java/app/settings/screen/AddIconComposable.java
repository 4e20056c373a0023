/*
 * Renders the add icon from the default Material icon set, tinted by a value read from a
 * CompositionLocal. Its group is skipped when the changed flags and the composer allow it.
 */
package app.settings.screen;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.AddKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.render.w2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Draws the "add" icon tinted with the theme's primary color.
 */
public final class AddIconComposable implements Function2 {
    public static final AddIconComposable INSTANCE = new AddIconComposable();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skip only when the low two bits of the changed flags equal 2 and the composer reports
        // skipping. For example, flags 6 give 6 & 3 = 2 and may skip, while flags 1 give 1 and
        // always draw.
        if ((((Number) obj2).intValue() & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        ImageVector add = AddKt.getAdd(Icons.INSTANCE.getDefault());
        CompositionLocal compositionLocal = app.render.F0_2.a;
        // The tint is the long field a of whatever the composition currently provides for
        // app.render.F0_2.a, read again on every run that is not skipped.
        long j = ((app.render.D0_2) ((ComposerImpl) composer).consume(compositionLocal)).a;
        w2_2.a(add, null, null, j, composer, 48, 4);
        return Unit.INSTANCE;
    }
}
