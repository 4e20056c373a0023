/*
 * Wraps one call to MessageBubbleKt.ImageAttachment as a two-argument function, passing the stored
 * attachment, id and callback along with the given composer.
 */
package app.chat.ui;

import androidx.compose.runtime.Composer;
import app.messages.Attachment;
import f0.d_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda5 implements Function2 {
    public final int kind;
    public final Attachment source;
    public final long sourceId;
    public final Function0 callback;
    public final int flags;

    public ScreenContentLambda5(Attachment source, long sourceId, Function0 callback, int flags, int kind) {
        this.kind = kind;
        this.source = source;
        this.sourceId = sourceId;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Both branches make the identical call, so kind 0 and every other kind behave alike.
        // changedArg is unboxed, but its value is not used.
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // flags | 1 sets the lowest bit before d_2.Z: flags 4 becomes 5, and 5 stays
                    // 5.
                    int flag = d_2.Z(flags | 1);
                    MessageBubbleKt.ImageAttachment(source, sourceId, callback, composer, flag);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    int flag = d_2.Z(flags | 1);
                    MessageBubbleKt.ImageAttachment(source, sourceId, callback, composer, flag);
                    return Unit.INSTANCE;
                }
        }
    }
}
