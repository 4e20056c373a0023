/*
 * Static helpers for the text buffer a_2: one clears a field's text and puts the cursor at the
 * end, one logs the edit between two b_2 states, and one remembers an h_2 state in the composer
 * keyed by initial text and selection.
 */
package N;

import O.N_2;
import O.X_2;
import O.v_2;

import Z0.J_2;

import f0.m_2;
import f0.q_2;

import o0.l_2;

/**
 * Helpers for text fields
 */
public abstract class j_2 implements l_2 {
    public static final e_2 d = new e_2(2);

    public static final void b(g_2 chatEvent) {
        a_2 buffer = chatEvent.e();
        // The finally block calls chatEvent.d(false) even when clearing or chatEvent.b throws.
        try {
            buffer.c(buffer.e.length(), "");
            // The cursor is moved after the clear, so it lands at (0, 0).
            d(buffer);
            chatEvent.b(buffer);
        } finally {
            chatEvent.d(false);
        }
    }

    // places the cursor after the last character
    public static final void d(a_2 cursorBuffer) {
        X_2 text = cursorBuffer.e;
        int length = text.length();
        int limit = text.length() + 1;
        if (length < 0 || length >= limit) {
            String message = "Expected " + length + " to be in [0, " + limit + ")";
            throw new IllegalArgumentException(message.toString());
        }
        cursorBuffer.g = L3.a_2.k(length, length);
    }

    /**
     * With more than one change in undoState, one entry is logged from position 0 with both
     * states' d values in full; with exactly one, ranges from that change are logged only if J_2.c
     * is false for either; with none, nothing is logged.
     */
    public static final void e(B2.h_2 eventLogger, b_2 oldState, b_2 newState, N_2 undoState, boolean isUserEvent) {
        h0.d_2 changeList = (h0.d_2) undoState.e;
        int count = changeList.f;
        if (count > 1) {
            eventLogger.y(new Q.a_2(0, oldState.d.toString(), newState.d.toString(), oldState.e, newState.e, 0L, false, 32));
        } else if (count == 1) {
            v_2 firstChange = (v_2) changeList.d[0];
            // Both ranges come from the first list entry: its c and d fields form one, its a and b
            // fields the other.
            long firstRange = L3.a_2.k(firstChange.c, firstChange.d);
            v_2 change = (v_2) ((h0.d_2) undoState.e).d[0];
            long secondRange = L3.a_2.k(change.a, change.b);
            if (!J_2.c(firstRange) || !J_2.c(secondRange)) {
                eventLogger.y(new Q.a_2(J_2.f(firstRange), L3.a_2.M(firstRange, oldState), L3.a_2.M(secondRange, newState), oldState.e, newState.e, 0L, isUserEvent, 32));
            }
        }
    }

    public static final g_2 f(String initialText, m_2 composer) {
        int length = initialText.length();
        // The initial selection is collapsed at the end, so "hi" gives (2, 2).
        long selection = L3.a_2.k(length, length);
        Object[] inputs = new Object[0];
        e_2 saver = e_2.f;
        boolean changed = ((q_2) composer).f(initialText) | ((q_2) composer).e(selection);
        q_2 composerImpl = (q_2) composer;
        Object value = composerImpl.K();
        // A new h_2 is built and stored only when the text or selection differs from the last call
        // or K() returns the f0.l_2.a marker; otherwise the stored value is reused.
        if (changed || value == f0.l_2.a) {
            value = new h_2(initialText, 0, selection);
            composerImpl.e0(value);
        }
        return (g_2) x4.d_2.t0(inputs, saver, null, (J3.a_2) value, composerImpl, 48, 4);
    }
}
