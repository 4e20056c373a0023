/*
 * Stores the arguments for one NewMessageScreenKt.ConversationModeSection call and replays it when
 * invoked with a Composer and an Integer, passing the chat type, count, enabled flag and action
 * callback.
 */
package app.newmessage.ui;

import app.prefs.ChatType;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SelectionBinding implements Function2 {
    public final ChatType selectionType;
    public final int count;
    public final boolean enabled;
    public final Function1 onAction;
    public final int flags;

    public SelectionBinding(ChatType selectionType, int count, boolean enabled, Function1 onAction, int flags) {
        this.selectionType = selectionType;
        this.count = count;
        this.enabled = enabled;
        this.onAction = onAction;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        ((Integer) o2).intValue();
        // The Integer argument is unboxed and otherwise ignored; flags with bit 0 set, for example
        // 2 becoming 3, goes through f0.d_2.Z.
        int updated = f0.d_2.Z(flags | 1);
        NewMessageScreenKt.ConversationModeSection(selectionType, count, enabled, onAction, composer, updated);
        return Unit.INSTANCE;
    }
}
