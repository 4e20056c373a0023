/*
 * Callback bound to one message id. Kind 0 calls dialog.confirm and then asks the view model to
 * send the message now; any other kind calls dialog.reject and then cancels the message. Both
 * paths then set showState to null.
 */
package app.settings.screen;

import androidx.compose.runtime.MutableState;
import com.message.app.presentation.viewmodel.ScheduledMessagesViewModel;

import app.gif.HapticFeedback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SendOrCancelAction implements Function0<Unit> {

    public final int kind;
    public final HapticFeedback dialog;
    public final ScheduledMessagesViewModel viewModel;
    /**
     * Identifies the message for both view-model calls.
     */
    public final long messageId;
    public final MutableState<Long> showState;

    public SendOrCancelAction(HapticFeedback dialog, ScheduledMessagesViewModel viewModel, long messageId, MutableState<Long> showState, int kind) {
        this.kind = kind;
        this.dialog = dialog;
        this.viewModel = viewModel;
        this.messageId = messageId;
        this.showState = showState;
    }

    @Override
    public final Unit invoke() {
        switch (kind) {
            case 0:
                dialog.confirm();
                viewModel.sendNow(messageId);
                // Cleared last, so if the view-model call throws, the state keeps its value.
                showState.setValue(null);
                break;
            default:
                dialog.reject();
                viewModel.cancelScheduledMessage(messageId);
                showState.setValue(null);
                break;
        }
        return Unit.INSTANCE;
    }
}
