/*
 * Runs one of two click actions from a single Function0 whose six untyped slots mean different
 * things for each actionId. With actionId 0 it moves a conversation's thread to the inbox through
 * a QuarantineViewModel, then passes a MoveBackToQuarantineFlow for that same thread to Y3.z_2.u.
 * Any other actionId gives a haptic tick, runs an optional dismiss step and forwards a contact
 * number to SearchViewModel.onContactClick.
 */
package app.ui.conversation;

import app.gif.HapticFeedback;
import app.messages.Conversation;
import app.messages.PhoneNumber;

import app.render.R4;

import com.message.app.presentation.viewmodel.QuarantineViewModel;
import com.message.app.presentation.viewmodel.SearchViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Shared lambda body for two actions; actionId picks which one runs.
public final class ConversationActionLambda implements Function0 {
    public final int actionId;
    public final Object firstArg;
    public final Object secondArg;
    public final Object fourthArg;
    public final Object fifthArg;
    public final Object sixthArg;
    public final Object thirdArg;

    public ConversationActionLambda(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, int actionId) {
        this.actionId = actionId;
        this.firstArg = first;
        this.secondArg = second;
        this.thirdArg = third;
        this.fourthArg = fourth;
        this.fifthArg = fifth;
        this.sixthArg = sixth;
    }

    @Override
    public final Object invoke() {
        // Slots are cast inside each branch, so an instance built with types that don't match its
        // actionId only fails with ClassCastException when invoked.
        switch (this.actionId) {
            case 0:
                long threadId = ((Conversation) this.firstArg).threadId;
                QuarantineViewModel quarantineViewModel = (QuarantineViewModel) this.secondArg;
                quarantineViewModel.moveToInbox(threadId);
                Y3.z_2.u((d4.c_2) this.thirdArg, null, null, new MoveBackToQuarantineFlow((R4) this.fourthArg, (String) this.fifthArg, (String) this.sixthArg, quarantineViewModel, threadId, null), 3);
                return Unit.INSTANCE;
            default:
                ((HapticFeedback) this.firstArg).tick();
                R0.W0_2 dismissible = (R0.W0_2) this.secondArg;
                // A null secondArg skips the dismiss step. A non-null one must also be an R0.r0_2
                // for the cast to succeed.
                if (dismissible != null) {
                    ((R0.r0_2) dismissible).a();
                }
                String contactNumber = ((PhoneNumber) this.fourthArg).number;
                ((SearchViewModel) this.thirdArg).onContactClick(contactNumber, (Function1) this.fifthArg, (Function1) this.sixthArg);
                return Unit.INSTANCE;
        }
    }
}
