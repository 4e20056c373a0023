/*
 * Passes the id of a stored quoted-message preview to a callback when invoked with no arguments.
 */
package app.chat.ui;

import app.messages.QuotedMessagePreview;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TimestampCallbackLambda implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final QuotedMessagePreview item;

    public TimestampCallbackLambda(Function1 callback, QuotedMessagePreview quotedMessageState, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.item = quotedMessageState;
    }

    @Override
    public final Object invoke() {
        // The id is read from the stored preview when invoke runs, not at construction. Kind 0
        // returns Boolean.TRUE, and any other kind returns Unit.
        switch (this.kind) {
            case 0: {
                Long id = this.item.id;
                this.callback.invoke(id);
                return Boolean.TRUE;
            }
            default: {
                Long id = this.item.id;
                this.callback.invoke(id);
                return Unit.INSTANCE;
            }
        }
    }
}
