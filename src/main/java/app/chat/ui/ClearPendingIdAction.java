package app.chat.ui;

import app.util.SetFactory;

public final class ClearPendingIdAction implements T1.i_2 {

    public final long expectedId;

    // Clears the pending id only while it still equals the id this action was created for.
    @Override
    public final void a() {
        long expected = this.expectedId;
        Long current = SetFactory.pendingId;
        // Compares by longValue, not Long identity, so equal ids held in separate Long objects
        // still match.
        if (current == null || current.longValue() != expected) {
            return;
        }
        SetFactory.pendingId = null;
    }

    public ClearPendingIdAction(T1.j_2 scope, long expectedId) {
        this.expectedId = expectedId;
    }
}
