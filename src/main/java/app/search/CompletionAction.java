/*
 * Click action that ticks the haptic job, calls a() on the controller when there is one, and then
 * passes the message's thread id to the callback.
 */
package app.search;

import R0.W0_2;
import R0.r0_2;

import app.gif.HapticFeedback;

import app.messages.Message;

import J3.Function0;
import J3.Function1;

import v3.Unit;

public final class CompletionAction implements Function0 {
    public final HapticFeedback job;
    public final W0_2 controller;
    public final Function1 callback;
    public final Message state;

    public CompletionAction(HapticFeedback job, W0_2 controller, Function1 callback, Message state) {
        this.job = job;
        this.controller = controller;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // The haptic tick comes first, so feedback fires even if a later step throws.
        this.job.tick();
        W0_2 c = this.controller;
        // The controller is optional: a null one is passed over, but the callback still runs.
        if (c != null) {
            ((r0_2) c).a();
        }

        Long threadId = state.threadId;
        callback.invoke(threadId);
        return Unit.INSTANCE;
    }
}
