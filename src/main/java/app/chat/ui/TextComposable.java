/*
 * A composable lambda that draws one contact according to kind. Most kinds show its display name
 * through C5.b; kind 2 instead shows a GifPickerUiKt.GifThumbnail built from the display name and
 * photo URI. Every branch applies the same Compose skip check on the changed flags before drawing.
 */
package app.chat.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import app.gif.GifPickerUiKt;
import app.messages.Contact;
import app.render.C5;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextComposable implements Function2 {
    /**
     * 0 and any unlisted value draw the name with one argument set; 1 draws it with a different
     * set; 2 draws the thumbnail.
     */
    public final int kind;
    public final Contact item;

    public TextComposable(Contact item, int kind) {
        this.kind = kind;
        this.item = item;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                // Skip only when the low two flag bits are 2 and the composer is skipping; for
                // example flags 6 give 2 and may skip, while flags 4 give 0 and always draw.
                if ((changed & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    // Passes only the display name and the composer, with the same arguments the
                    // default branch uses.
                    C5.b(this.item.displayName, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    break;
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                    break;
                }
            }
            case 1: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if ((changed & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    // Differs from kind 0 only in the values 2 and 1 in the twelfth and fourteenth
                    // positions and in the flag words 3120 and 120830.
                    C5.b(this.item.displayName, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer, 0, 3120, 120830);
                    break;
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                    break;
                }
            }
            case 2: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if ((changed & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    // Passes the display name, the photo URI unchanged and 40 as the fourth
                    // argument.
                    GifPickerUiKt.GifThumbnail(this.item.displayName, this.item.photoUri, null, 40, null, null, composer, 3072, 52);
                    break;
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                    break;
                }
            }
            default: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if ((changed & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    // Same call as kind 0; any kind other than 0, 1 or 2 ends up here.
                    C5.b(this.item.displayName, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    break;
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                    break;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
