/*
 * Binds a one-argument callback to a fixed ScheduledMessageEntity so it can be run as a
 * no-argument action.
 */
package app.chat.ui;

import com.message.app.data.local.entity.ScheduledMessageEntity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ScheduledMessageCallback implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final ScheduledMessageEntity entity;

    public ScheduledMessageCallback(Function1 callback, ScheduledMessageEntity entity, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.entity = entity;
    }

    @Override
    public final Object invoke() {
        // Every kind takes the same step: the stored entity goes to the callback, the callback's
        // own result is dropped, and Unit is returned.
        switch (kind) {
            case 0:
                this.callback.invoke(this.entity);
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(this.entity);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.entity);
                return Unit.INSTANCE;
        }
    }
}
