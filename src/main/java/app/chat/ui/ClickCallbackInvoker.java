/*
 * Turns a one-argument callback into a no-argument handler by calling it with a fixed value chosen
 * by classId.
 */
package app.chat.ui;

import app.prefs.ChatType;
import app.prefs.NavigationSide;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ClickCallbackInvoker implements Function0 {
    /**
     * 0 passes null, 1 the empty string, 2 ChatType.GROUP, 3 ChatType.INDIVIDUAL and 4
     * NavigationSide.LEFT. Any other value passes NavigationSide.RIGHT.
     */
    public final int classId;
    public final Function1 callback;

    public ClickCallbackInvoker(int i, Function1 function1) {
        this.classId = i;
        this.callback = function1;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                // The callback's own result is discarded, and Unit is returned in every case.
                this.callback.invoke(null);
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke("");
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke(ChatType.GROUP);
                return Unit.INSTANCE;
            case 3:
                this.callback.invoke(ChatType.INDIVIDUAL);
                return Unit.INSTANCE;
            case 4:
                this.callback.invoke(NavigationSide.LEFT);
                return Unit.INSTANCE;
            // Every id outside 0 to 4, negatives included, lands here.
            default:
                this.callback.invoke(NavigationSide.RIGHT);
                return Unit.INSTANCE;
        }
    }
}
