/*
 * Emits the default filled Create icon by passing it to w2_2.a with the string from
 * R.string.cd_create_conversation as its label. The shared INSTANCE holds no state.
 */
package app.ui.conversation;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CreateKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.render.w2_2;

import com.message.app.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CreateIcon implements Function2 {
    public static final CreateIcon INSTANCE = new CreateIcon();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        ImageVector create;
        Composer composer = (Composer) composerArg;
        // The icon is emitted unless the change mask's low two bits equal 2 while the composer is
        // skipping. In that case skipToGroupEnd keeps the last output.
        if ((((Number) changedArg).intValue() & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
            create = CreateKt.getCreate(Icons.INSTANCE.getDefault());
            w2_2.a(create, P1.L_2.d0(composer, R.string.cd_create_conversation), null, 0L, composer, 0, 12);
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
