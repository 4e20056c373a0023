/*
 * Replays one of two screen-level composable calls from stored arguments: kind 0 calls
 * NewMessageScreen and kind 1 calls ConversationScaffold. The constructor used fixes which call
 * runs. The shared Object and Function fields are cast back to the types that constructor took, so
 * they only make sense together with kind. Each call receives f0.d_2.Z of one stored int with bit
 * 0 set.
 */
package app.newmessage.ui;

import com.message.app.presentation.viewmodel.NewMessageViewModel;

import androidx.compose.runtime.Composer;
import app.ui.conversation.ConversationListComposablesKt;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenBinding implements Function2 {
    public final int kind;
    public final int flags;
    public final Function0 onBack;
    public final Function0 onSend;
    public final int flags2;
    public final Function onAttach;
    public final Object onSelect;
    public final Object onDelete;
    public final Object onCopy;
    public final Object viewModel;

    /**
     * Sets kind 0: onAttach holds a Function1, the three Object slots hold Strings and viewModel
     * holds a NewMessageViewModel; flags feeds the derived value and flags2 is passed through as
     * is.
     */
    public ScreenBinding(Function0 onBack, Function1 onAttach, Function0 onSend, String onSelect, String onDelete, String onCopy, NewMessageViewModel viewModel, int flags, int flags2) {
        this.kind = 0;
        this.onBack = onBack;
        this.onAttach = onAttach;
        this.onSend = onSend;
        this.onSelect = onSelect;
        this.onDelete = onDelete;
        this.onCopy = onCopy;
        this.viewModel = viewModel;
        this.flags = flags;
        this.flags2 = flags2;
    }

    /**
     * Sets kind 1: every callback slot holds a Function0 and viewModel holds an A.c_2; here flags
     * is passed straight through as the first argument, while flags2 feeds the derived value.
     */
    public ScreenBinding(int flags, Function0 onBack, Function0 onSend, Function0 onAttach, Function0 onSelect, Function0 onDelete, Function0 onCopy, A.c_2 viewModel, int flags2) {
        this.kind = 1;
        this.flags = flags;
        this.onBack = onBack;
        this.onSend = onSend;
        this.onAttach = onAttach;
        this.onSelect = onSelect;
        this.onDelete = onDelete;
        this.onCopy = onCopy;
        this.viewModel = viewModel;
        this.flags2 = flags2;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) o;
                ((Integer) o2).getClass();
                // For example, flags 8 becomes 9 before f0.d_2.Z; the casts below rely on the
                // kind-0 constructor having filled the slots with those types.
                int updated = f0.d_2.Z(flags | 1);
                NewMessageViewModel viewModel = (NewMessageViewModel) this.viewModel;
                int flags2 = this.flags2;
                NewMessageScreenKt.NewMessageScreen(onBack, (Function1) this.onAttach, onSend, (String) onSelect, (String) onDelete, (String) this.onCopy, viewModel, composer, updated, flags2);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) o;
                ((Integer) o2).getClass();
                // The roles of the two ints swap here: flags2 is the one with bit 0 set, while
                // flags goes to ConversationScaffold unchanged.
                int updated = f0.d_2.Z(this.flags2 | 1);
                Function0 onCopy = (Function0) this.onCopy;
                A.c_2 viewModel = (A.c_2) this.viewModel;
                ConversationListComposablesKt.ConversationScaffold(flags, onBack, onSend, (Function0) this.onAttach, (Function0) onSelect, (Function0) onDelete, onCopy, viewModel, composer, updated);
                return Unit.INSTANCE;
            }
        }
    }
}
