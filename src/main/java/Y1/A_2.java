/*
 * Iterates by index over the entries of the r.M_2 list held in f.m, reading them with g and
 * bounding them by f(). The cursor d starts at -1, so the first next reads index 0. remove clears
 * the current entry's e field and puts the shared deleted marker in its backing slot. It works
 * only after a next, which e records.
 */
package Y1;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class A_2 implements Iterator, K3.a_2 {
    public boolean e;
    public final B_2 f;
    public int d;

    public A_2(B_2 f) {
        this.f = f;
        d = -1;
    }

    @Override
    public final boolean hasNext() {
        return d + 1 < f.m.f();
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        e = true;
        return (y_2) f.m.g(++d);
    }

    @Override
    public final void remove() {
        if (!e) {
            throw new IllegalStateException("You must call next() before you can remove an element");
        }
        r.M_2 nodes = this.f.m;
        ((y_2) nodes.g(this.d)).e = null;
        int index = this.d;
        Object[] values = nodes.f;
        Object current = values[index];
        Object deleted = r.q_2.c;
        // Replace the slot with the deleted marker and flag the array for cleanup.
        if (current != deleted) {
            values[index] = deleted;
            nodes.d = true;
        }
        // Stepping back and clearing e means a second remove with no next in between throws.
        index--;
        this.d = index;
        e = false;
    }
}
