/*
 * Stores the arguments for one NewMessageScreenKt.RecipientList call and replays it when invoked
 * with a Composer and an Integer, passing the stored contact, send and cancel callbacks, enabled
 * flag and state.
 */
package app.newmessage.ui;

import app.messages.Contact;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function2;

public final class ContentBinding implements Function2 {
    public final int kind;
    public final Contact viewModel;
    public final Function1 onSend;
    public final Function3 onCancel;
    public final boolean enabled;
    public final r0.q_2 state;
    public final int flags;

    /**
     * kind is kept, but both branches of invoke make the same RecipientList call, so every value
     * behaves alike.
     */
    public ContentBinding(Contact viewModel, Function1 onSend, Function3 onCancel, boolean enabled, r0.q_2 state, int flags, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.onSend = onSend;
        this.onCancel = onCancel;
        this.enabled = enabled;
        this.state = state;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) o;
                ((Integer) o2).getClass();
                // The value passed on is f0.d_2.Z of the stored flags with bit 0 set: for example,
                // 0 becomes 1 and 6 becomes 7. A non-Integer second argument throws
                // ClassCastException.
                int updated = f0.d_2.Z(flags | 1);
                boolean enabled = this.enabled;
                r0.q_2 state = this.state;
                NewMessageScreenKt.RecipientList(viewModel, onSend, onCancel, enabled, state, composer, updated);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) o;
                ((Integer) o2).getClass();
                int updated = f0.d_2.Z(flags | 1);
                boolean enabled = this.enabled;
                r0.q_2 state = this.state;
                NewMessageScreenKt.RecipientList(viewModel, onSend, onCancel, enabled, state, composer, updated);
                return Unit.INSTANCE;
            }
        }
    }
}
