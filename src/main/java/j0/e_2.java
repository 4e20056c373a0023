/*
 * List iterator over a trie of 32-wide leaves plus a tail array. Indices below the trie size are
 * served by an h_2 trie iterator, and the rest by direct tail lookups offset by that size. The
 * cursor e counts across both parts.
 */
package j0;

import java.util.NoSuchElementException;

public final class e_2 extends W3.a_2 {
    public final Object[] g;
    public final h_2 h;

    public e_2(Object[] root, Object[] tail, int index, int size, int shift) {
        super(index, size, 1);
        this.g = tail;
        // number of elements before the tail, rounded down to a multiple of 32
        int calculatedIndex = size - 1 & ~0x1f;
        // The trie iterator never starts past the trie's end; for size 70 the trie holds 64
        // elements, so a start index of 66 sets the trie cursor to 64.
        int adjustedIndex = index > calculatedIndex ? calculatedIndex : index;
        this.h = new h_2(root, adjustedIndex, calculatedIndex, shift);
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }

        h_2 trieIterator = this.h;
        if (trieIterator.hasNext()) {
            this.e++;
            // The trie part is used until exhausted, then the tail.
            return trieIterator.next();
        }
        int i = this.e++;
        Object[] tail = this.g;
        // Tail positions are offset by the trie size f: with 64 trie elements, cursor 66 reads
        // tail[2].
        return tail[i - trieIterator.f];
    }

    @Override
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }

        int index = this.e;
        h_2 trieIterator = this.h;
        int trieSize = trieIterator.f;
        // A cursor above the trie size still lies in the tail, so the step back reads the tail;
        // only at or below that size does the trie iterator step back.
        if (index > trieSize) {
            int newIndex = index - 1;
            this.e = newIndex;
            Object[] array = this.g;

            return array[newIndex - trieSize];
        }
        int newIndex = index - 1;
        this.e = newIndex;
        return trieIterator.previous();
    }
}
