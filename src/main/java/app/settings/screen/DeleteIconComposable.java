/*
 * Renders the delete icon with a text built from the stored label and a tint read from a
 * CompositionLocal, skipping its group when allowed. KeywordChipComposable creates one per keyword
 * as its mode 0 button content.
 */
package app.settings.screen;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.DeleteKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.render.w2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Draws the "delete" icon tinted with the theme's error color, described with the given label.
 */
public final class DeleteIconComposable implements Function2 {
    /**
     * The label is placed into the Object array given to P1.L_2.c0, so each keyword yields its own
     * text.
     */
    public final String label;

    public DeleteIconComposable(String str) {
        this.label = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        ImageVector delete = DeleteKt.getDelete(Icons.INSTANCE.getDefault());
        String str = label;
        String string = P1.L_2.c0(2131820771, new Object[]{str}, composer);
        CompositionLocal compositionLocal = app.render.F0_2.a;
        // This reads field w of the same provided object that AddIconComposable reads field a
        // from, so both icons follow whatever that local supplies.
        long j = ((app.render.D0_2) ((ComposerImpl) composer).consume(compositionLocal)).w;
        w2_2.a(delete, string, null, j, composer, 0, 4);
        return Unit.INSTANCE;
    }
}
