/*
 * Keeps an editable text buffer together with a packed selection and a change record. Each edit
 * reported to b goes into the record and, when present, the tracker, and moves the selection to
 * match. Callers report the replaced range to b first and then write into the buffer, as c and the
 * append methods do.
 */
package N;

import O.N_2;
import O.W;
import O.X_2;

import Z0.J_2;

/**
 * Mutable wrapper class for mutating texts
 */
public final class a_2 implements Appendable {
    /**
     * Change record; null until a() first creates it, unless the constructor built it from
     * undoState.
     */
    public N_2 f;
    public final W d;
    /**
     * Selection packed into one long by L3.a_2.k; J_2.f and J_2.e read its start and end back out.
     */
    public long g;
    /**
     * Live text buffer seeded from the snapshot; toString delegates to it.
     */
    public final X_2 e;

    @Override
    public final String toString() {
        return this.e.toString();
    }

    // bits of mask mark the arguments left at their defaults
    public a_2(b_2 snapshot, N_2 undoState, W historyTracker, int mask) {
        // Bit 2 discards undoState, leaving f null until a() is called; bit 8 drops the tracker,
        // so b then skips it.
        if ((mask & 2) != 0) {
            undoState = null;
        }
        W tracker = (mask & 8) != 0 ? null : historyTracker;
        this.d = tracker;
        this.e = new X_2(snapshot);
        this.f = undoState != null ? new N_2(undoState) : null;
        this.g = snapshot.e;
    }

    /**
     * Creates the change record on first use and returns the same one afterwards.
     */
    public final N_2 a() {
        N_2 changes = this.f;
        if (changes == null) {
            changes = new N_2((N_2) null);
            this.f = changes;
        }
        return changes;
    }

    // records a replacement of [oldStart, oldEnd) by newLen characters and moves the selection
    public final void b(int oldStart, int oldEnd, int newLen) {
        final N_2 changes = this.a();
        changes.j(oldStart, oldEnd, newLen);
        final W tracker = this.d;
        if (tracker != null) {
            tracker.h(oldStart, oldEnd, newLen);
        }
        int start = Math.min(oldStart, oldEnd);
        int end = Math.max(oldStart, oldEnd);
        int selStart = J_2.f(this.g);
        int selEnd = J_2.e(this.g);
        if (selEnd < start) {
            // edit after selection: selection unchanged
            return;
        } else {
            if (selStart <= start && end <= selEnd) {
                // edit within selection
                if (selStart == selEnd) {
                    // A collapsed cursor at 4 with 3 characters inserted at [4, 4) moves to 7 on
                    // both ends, which is how appending at the end keeps the cursor at the end.
                    selStart += newLen - (end - start);
                }
                selEnd += newLen - (end - start);
            } else {
                // selection within edit
                if (selStart > start && selEnd < end) {
                    selStart = start + newLen;
                    selEnd = selStart;
                } else {
                    // edit overlaps selection
                    if (selStart < end) {
                        if (start < selStart) {
                            selStart = start + newLen;
                            selEnd += newLen - (end - start);
                        } else {
                            selEnd = start;
                        }
                    } else {
                        // edit before selection
                        selEnd += newLen - (end - start);
                        // Example: selection [5, 8) with [2, 4) replaced by 5 characters shifts
                        // both ends by 5 - 2 = 3, giving [8, 11).
                        selStart += newLen - (end - start);
                    }
                }
            }
            final long newSelection = L3.a_2.k(selStart, selEnd);
            this.g = newSelection;
        }
    }

    // replaces the text in [0, end) with the given text
    public final void c(int end, String text) {
        int length = text.length();
        if (end < 0) {
            String message = Y.b_2.g(end, "Expected start=0 <= end=");
            throw new IllegalArgumentException(message.toString());
        }
        if (length < 0) {
            String message = Y.b_2.g(length, "Expected textStart=0 <= textEnd=");
            throw new IllegalArgumentException(message.toString());
        }
        // Both calls start at index 0, so text from end onward stays after the new text.
        this.b(0, end, length);
        this.e.a(0, end, text, 0, length);
    }

    @Override
    public final Appendable append(CharSequence str) {
        if (str != null) {
            X_2 buffer = this.e;
            // Both calls read the length before the insert, since b leaves the buffer untouched,
            // so the range is the empty one at the end of the text; a null sequence changes
            // nothing.
            this.b(buffer.length(), buffer.length(), str.length());
            buffer.a(buffer.length(), buffer.length(), str, 0, str.length());
        }
        return this;
    }

    @Override
    public final Appendable append(char value) {
        X_2 buffer = this.e;
        this.b(buffer.length(), buffer.length(), 1);
        X_2.b(buffer, buffer.length(), buffer.length(), String.valueOf(value));
        return this;
    }

    @Override
    public final Appendable append(CharSequence charSequence, int startIndex, int endIndex) {
        if (charSequence != null) {
            X_2 buffer = this.e;
            // Only the slice from startIndex to endIndex is counted and inserted, so its length is
            // endIndex - startIndex.
            this.b(buffer.length(), buffer.length(), endIndex - startIndex);
            X_2.b(buffer, buffer.length(), buffer.length(), charSequence.subSequence(startIndex, endIndex));
        }
        return this;
    }
}
