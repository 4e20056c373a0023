/*
 * Keeps a pending target message in a MutableStateFlow that starts at null, and exposes it
 * read-only through flow alongside a fixed start position. takeTarget consumes the target, so
 * observers of flow see it return to null once it has been taken.
 */
package app.chat;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.ReadonlyStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.messages.Message;

public final class SearchPositionState {
    public final MutableStateFlow stateFlow;
    public final long startPosition;
    public final ReadonlyStateFlow flow;

    public SearchPositionState(long startPosition) {
        this.startPosition = startPosition;
        // Starts empty, so takeTarget returns null until some code stores a Message in stateFlow.
        this.stateFlow = StateFlowKt.MutableStateFlow(null);
        this.flow = new ReadonlyStateFlow(this.stateFlow);
    }

    // Atomically clears the pending target and returns its id, or null when none was set.
    public final Long takeTarget() {
        MutableStateFlow state;
        Object current;
        Message message;
        // The compare-and-set loop makes the read and the clear one step. If another thread
        // changes the value between getValue and compareAndSet, the loop reads again, so a given
        // target is taken by one caller only.
        do {
            state = this.stateFlow;
            current = state.getValue();
            message = (Message) current;
        } while (!state.compareAndSet(current, null));
        return message != null ? Long.valueOf(message.id) : null;
    }
}
