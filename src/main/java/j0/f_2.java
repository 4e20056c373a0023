/*
 * Mutable list iterator over the builder d_2, reading a trie part through an h_2 and the tail
 * array j directly, as the immutable iterator does. Every operation first checks that the
 * builder's modification count still equals h and throws ConcurrentModificationException if not.
 * After add, remove or set through this iterator the size, expected count and trie iterator are
 * refreshed from the builder, so edits made through it do not trip the check.
 */
package j0;

import java.util.ConcurrentModificationException;
import java.util.NoSuchElementException;

public final class f_2 extends W3.a_2 {
    public final d_2 g;
    // modification count of g this iterator expects
    public int h;
    // index of the last returned element, -1 if none
    public int j;
    // iterator over the trie part, null while g has no root
    public h_2 i;

    public f_2(d_2 list, int index) {
        // The size passed up is the builder's current a().
        super(index, list.a(), 1);
        this.g = list;
        this.h = list.e();
        this.j = -1;
        b();
    }

    public final void a() {
        if (this.h != this.g.e()) {
            throw new ConcurrentModificationException();
        }
    }

    @Override
    public final void add(Object element) {
        a();
        int i = this.e;
        d_2 list = this.g;
        list.add(i, element);
        this.e++;
        // add puts the element before the cursor and moves past it, so next still returns what it
        // would have; j is cleared so remove or set cannot follow an add.
        this.f = list.a();
        this.h = list.e();
        this.j = -1;
        b();
    }

    /**
     * Rebuilds or repositions the trie iterator to match the builder's current root, shift and
     * cursor; a null root means all elements are in the tail and i becomes null.
     */
    public final void b() {
        Object[] root = this.g.i;
        if (root == null) {
            this.i = null;
            return;
        }
        int rootSize = this.g.k_2 - 1 & ~0x1f;
        int index = this.e;
        if (index > rootSize) {
            index = rootSize;
        }
        // Depth comes from the shift in steps of 5 bits: shift 5 gives depth 2, shift 10 depth 3.
        int depth = (this.g.g / 5) + 1;
        h_2 trieIterator = this.i;
        if (trieIterator == null) {
            this.i = new h_2(root, index, rootSize, depth);
            return;
        }


        // An existing trie iterator is reused, with its path array grown only when too short for
        // the depth.
        trieIterator.e = index;
        trieIterator.f = rootSize;
        trieIterator.g = depth;
        if (trieIterator.h.length < depth) {
            trieIterator.h = new Object[depth];
        }

        trieIterator.h[0] = root;
        // At index == rootSize the cursor is one past the last trie element, so the path is placed
        // on index - 1 and the end flag set instead.
        boolean atEnd = index == rootSize;
        trieIterator.i = atEnd;
        int pathIndex = index - (atEnd ? 1 : 0);
        trieIterator.b(pathIndex, 1);
    }

    @Override
    public final Object next() {
        a();
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        this.j = this.e;
        h_2 trieIterator = this.i;
        d_2 list = this.g;
        if (trieIterator == null) {
            // Without a trie, the cursor indexes the tail directly.
            Object[] tail = list.j;
            int current = this.e;
            this.e = current + 1;
            return tail[current];
        }
        if (trieIterator.hasNext()) {
            this.e++;
            return trieIterator.next();
        }
        Object[] tail = list.j;
        int current = this.e;
        this.e = current + 1;
        // With a trie, tail reads are offset by the trie size f.
        return tail[current - trieIterator.f];
    }

    @Override
    public final Object previous() {
        a();
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        this.j = this.e - 1;
        h_2 trieIterator = this.i;
        d_2 list = this.g;
        if (trieIterator == null) {
            Object[] tail = list.j;
            int newIndex = this.e - 1;
            this.e = newIndex;
            return tail[newIndex];
        }
        int trieSize = trieIterator.f;
        // Above the trie size the previous element is in the tail; otherwise the trie iterator
        // steps back.
        if (this.e > trieSize) {
            Object[] tail = list.j;
            int newIndex = this.e - 1;
            this.e = newIndex;
            return tail[newIndex - trieSize];
        }
        this.e--;
        return trieIterator.previous();
    }

    @Override
    public final void remove() {
        a();
        int last = this.j;
        if (last == -1) {
            throw new IllegalStateException();
        }
        d_2 list = this.g;
        list.b(last);
        int removedIndex = this.j;
        // After next the removed element sat just before the cursor, so the cursor moves back to
        // it: next at e = 3 leaves j = 3 and e = 4, and remove sets e to 3; after previous j
        // already equals e and nothing moves.
        if (removedIndex < this.e) {
            this.e = removedIndex;
        }
        this.f = list.a();
        this.h = list.e();
        this.j = -1;
        b();
    }

    @Override
    public final void set(Object element) {
        a();
        int last = this.j;
        if (last == -1) {
            throw new IllegalStateException();
        }
        d_2 list = this.g;
        // j stays set, so set may be called again without a further next or previous; the count is
        // re-read because the builder may change it.
        list.set(last, element);
        this.h = list.e();
        b();
    }
}
