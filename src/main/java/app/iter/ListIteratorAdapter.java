/*
 * Wraps a List as a ListIterator that moves a cursor index over it, and every call goes straight
 * to the list. The cursor and lastRet together decide where remove and set act, so next or
 * previous must run before either.
 */
package app.iter;

import java.util.List;
import java.util.ListIterator;

import markers.AllowlistCheckContinuation;

public final class ListIteratorAdapter implements ListIterator, AllowlistCheckContinuation {
    public final Object list;
    public int index;
    private int lastRet;

    public ListIteratorAdapter(int index, List list) {
        this.list = list;
        this.index = index;
        // Starts lastRet one behind the cursor, so set or remove before any move acts on the
        // element just before the start.
        this.lastRet = index - 1;
    }

    public final void add(Object obj) {
        ((List) this.list).add(this.index, obj);
        this.index++;
    }

    public final boolean hasNext() {
        return this.index < ((List) this.list).size();
    }

    public final boolean hasPrevious() {
        return this.index > 0;
    }

    public final Object next() {
        int i = this.index;
        this.index = i + 1;
        this.lastRet = i;
        return ((List) this.list).get(i);
    }

    public final int nextIndex() {
        return this.index;
    }

    public final Object previous() {
        int i = this.index - 1;
        this.index = i;
        this.lastRet = i;
        return ((List) this.list).get(i);
    }

    public final int previousIndex() {
        return this.index - 1;
    }

    public final void remove() {
        int i = this.lastRet;
        // After next from index 3, lastRet is 3 and index is 4, so the cursor steps back to 3.
        // After previous, lastRet equals index, so the cursor stays.
        if (i < this.index) {
            this.index = this.index - 1;
        }
        ((List) this.list).remove(i);
    }

    public final void set(Object obj) {
        ((List) this.list).set(this.lastRet, obj);
    }
}
