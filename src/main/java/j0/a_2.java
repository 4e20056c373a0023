/*
 * Abstract list base whose change operations are declared to return an a_2 instead of altering the
 * list in place. Read operations are built on indexOf and listIterator, and bulk adding goes
 * through a builder from e(). Subclasses supply the storage, indexOf and the indexed list
 * iterator.
 */
package j0;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public abstract class a_2 extends w3.d_2 implements List, Collection, K3.a_2 {

    public abstract a_2 b(int index, Object element);

    public abstract a_2 c(Object element);

    @Override
    public final boolean contains(Object element) {
        return indexOf(element) != -1;
    }

    @Override
    public final boolean containsAll(Collection elements) {
        // An empty argument yields true, since allMatch over an empty stream is true.
        return elements.stream().allMatch(this::contains);
    }

    /**
     * Collects the additions in a builder from e() and returns the list that builder's c()
     * produces.
     */
    public a_2 d(Collection collection) {
        d_2 toBuilder = e();

        toBuilder.addAll(collection);
        return toBuilder.c();
    }

    public abstract d_2 e();

    public abstract a_2 f(W3.f_2 predicate);

    public abstract a_2 g(int index);

    public abstract a_2 h(int index, Object element);

    @Override
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        // The view is an i0.a_2 over this list between the two indices.
        return new i0.a_2(this, fromIndex, toIndex);
    }
}
