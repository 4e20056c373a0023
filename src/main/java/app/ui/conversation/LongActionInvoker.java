/*
 * Calls the stored Function1 with the conversation's thread id when invoked. All seven branches do
 * the same thing, so variant tells instances apart but does not change the outcome.
 */
package app.ui.conversation;

import app.messages.Conversation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LongActionInvoker implements Function0 {
    public final int variant;
    public final Function1 onValue;
    public final Conversation state;

    public LongActionInvoker(Function1 onValue, Conversation conversation, int variant) {
        this.variant = variant;
        this.onValue = onValue;
        this.state = conversation;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // getThreadId is read when the action fires, not at construction, so the callback
                // gets the id the conversation holds at that moment.
                this.onValue.invoke(this.state.getThreadId());
                return Unit.INSTANCE;
            case 1:
                this.onValue.invoke(this.state.getThreadId());
                return Unit.INSTANCE;
            case 2:
                this.onValue.invoke(this.state.getThreadId());
                return Unit.INSTANCE;
            case 3:
                this.onValue.invoke(this.state.getThreadId());
                return Unit.INSTANCE;
            case 4:
                this.onValue.invoke(this.state.getThreadId());
                return Unit.INSTANCE;
            case 5:
                this.onValue.invoke(this.state.getThreadId());
                return Unit.INSTANCE;
            default:
                this.onValue.invoke(this.state.getThreadId());
                return Unit.INSTANCE;
        }
    }
}
