/*
 * Copies a scheduled message's id into a MutableState<Long> when called as a no-argument function.
 * Mode 0 copies it only for status 0, and any other mode copies it unconditionally. The state is
 * only written, never read, and the entity is only read.
 */
package app.settings.screen;

import androidx.compose.runtime.MutableState;
import com.message.app.data.local.entity.ScheduledMessageEntity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScheduledIdSetter implements Function0<Unit> {
    public final int mode;
    public final ScheduledMessageEntity entity;
    public final MutableState<Long> state;

    public ScheduledIdSetter(ScheduledMessageEntity entity, MutableState<Long> state, int mode) {
        this.mode = mode;
        this.entity = entity;
        this.state = state;
    }

    @Override
    public final Unit invoke() {
        switch (mode) {
            case 0:
                // Only taken over while the message status is 0
                ScheduledMessageEntity entity = this.entity;
                // For any other status, say 1, the state keeps whatever value it already held.
                if (entity.getStatus() == 0) {
                    Long messageId = entity.getId();
                    state.setValue(messageId);
                }

                return Unit.INSTANCE;
            default:
                // Any non-zero mode writes the id regardless of status, so each call overwrites
                // the previous state value.
                Long messageId = this.entity.getId();
                state.setValue(messageId);
                return Unit.INSTANCE;
        }
    }
}
