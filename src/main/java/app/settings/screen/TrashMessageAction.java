/*
 * Click action bound to one trashed message and a TrashViewModel. Archive 0 passes the message id
 * to restoreMessage, and any other value passes it to permanentlyDelete.
 */
package app.settings.screen;

import com.message.app.presentation.viewmodel.TrashViewModel;

import app.messages.Message;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click callback for a trashed message: restores it when the discriminant is 0, otherwise
 * deletes it permanently.
 */
public final class TrashMessageAction implements Function0 {
    public final int archive;

    public final Message message;

    public final TrashViewModel viewModel;

    public TrashMessageAction(TrashViewModel trashViewModel, Message message, int i) {
        this.archive = i;
        this.viewModel = trashViewModel;
        this.message = message;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.archive) {
            case 0:
                // The id is read from the message when the click happens, not when the action is
                // constructed.
                long id = this.message.getId();
                this.viewModel.restoreMessage(id);
                return unit;
            default:
                long id2 = this.message.getId();
                this.viewModel.permanentlyDelete(id2);
                return unit;
        }
    }
}
