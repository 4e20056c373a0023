/*
 * Binds a one-argument callback to a fixed string and runs it as a no-argument action.
 */
package app.chat.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StringCallbackLambda implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final String text;

    /**
     * The constructor takes kind first and callback last, which differs from the field order.
     */
    public StringCallbackLambda(int kind, String text, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 2 return Unit, and any other kind returns Boolean.TRUE after the same call.
        // In every case the callback's own result is dropped.
        switch (this.kind) {
            case 0:
                this.callback.invoke(this.text);
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(this.text);
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke(this.text);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.text);
                return Boolean.TRUE;
        }
    }
}
