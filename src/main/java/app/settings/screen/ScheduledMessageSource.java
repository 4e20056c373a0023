/*
 * Initial-state factory for one scheduled message. Each invoke builds a fresh snapshot state: for
 * kind 0, a mutable long state holding the scheduled time; for kind 1, a mutable state holding the
 * body under structural equality.
 */
package app.settings.screen;

import com.message.app.data.local.entity.ScheduledMessageEntity;

import kotlin.jvm.functions.Function0;

public final class ScheduledMessageSource implements Function0 {

    public final ScheduledMessageEntity entity;
    public final int kind;

    public ScheduledMessageSource(ScheduledMessageEntity entity, int kind) {
        this.kind = kind;
        this.entity = entity;
    }

    @Override
    public final Object invoke() {
        Object result;
        ScheduledMessageEntity e = entity;
        switch (kind) {
            case 0:
            // Any kind other than 1, such as 2 or -1, also gets the scheduled-time state.
            default:
                result = new androidx.compose.runtime.ParcelableSnapshotMutableLongState(e.getScheduledTime());
                break;
            case 1:
                androidx.compose.runtime.SnapshotMutationPolicy sm = androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy();
                result = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(e.getBody(), sm);

                break;
        }
        return result;
    }
}
