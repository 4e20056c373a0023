/*
 * Passes the captured Message's body to a callback. Kind 0 returns Unit and any other kind returns
 * Boolean.TRUE.
 */
package app.chat.ui;

import app.messages.Message;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StringCallbackAction implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final Message item;

    public StringCallbackAction(Function1 callback, Message item, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                String body = item.body;
                callback.invoke(body);
                return Unit.INSTANCE;
            }
            // The callback runs the same way in both branches; only the return value differs.
            default: {
                String body = item.body;
                callback.invoke(body);
                return Boolean.TRUE;
            }
        }
    }
}
