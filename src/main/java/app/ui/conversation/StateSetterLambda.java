/*
 * Stores a value from one Conversation into a shared state when invoked. setterId 0 writes the
 * threadId, boxed as a Long; any other value writes the Conversation itself.
 */
package app.ui.conversation;

import app.messages.Conversation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Writes either the conversation's thread id or the conversation itself into the state.
public final class StateSetterLambda implements Function0 {
    public final int setterId;
    public final Conversation valueSource;
    public final f0.a0_2 state;

    public StateSetterLambda(Conversation conversation, f0.a0_2 mutableState, int setterId) {
        this.setterId = setterId;
        this.valueSource = conversation;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Conversation conversation = this.valueSource;
        f0.a0_2 state = this.state;
        // A state paired with setterId 0 must therefore be read as a Long, and with any other
        // setterId as a Conversation.
        switch (this.setterId) {
            case 0:
                state.setValue(conversation.threadId);
                return Unit.INSTANCE;
            default:
                state.setValue(conversation);
                return Unit.INSTANCE;
        }
    }
}
