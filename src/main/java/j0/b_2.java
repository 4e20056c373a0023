/*
 * List iterator with two modes chosen by constructor: walking an array or yielding one value. The
 * cursor e comes from W3.a_2, and both next and previous move it by one and throw
 * NoSuchElementException when the inherited hasNext or hasPrevious is false.
 */
package j0;

import java.util.NoSuchElementException;

public final class b_2 extends W3.a_2 {
    // 0: walks an array, 1: yields a single element
    public final int g;

    /**
     * Object[] in mode 0, the single value in mode 1.
     */
    public final Object h;

    /**
     * Iterates array positions up to size starting at index; the array may be longer than size.
     */
    public b_2(Object[] array, int index, int size) {
        super(index, size, 1);
        this.g = 0;
        this.h = array;
    }

    /**
     * Size is fixed at 1, so index 0 starts before the value and index 1 after it.
     */
    public b_2(Object value, int index) {
        super(index, 1, 1);
        this.g = 1;
        this.h = value;
    }

    @Override
    public final Object next() {
        switch (this.g) {
            case 0:
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                int current = this.e;
                this.e = current + 1;
                // Reads before advancing: at e = 2, element 2 is returned and e becomes 3.
                return ((Object[]) this.h)[current];
            default:
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                this.e++;
                // Whatever the cursor, the same value is returned; the cursor only moves to keep
                // hasNext and hasPrevious right.
                return this.h;
        }
    }

    @Override
    public final Object previous() {
        switch (this.g) {

            case 0:
                if (!hasPrevious()) {
                    throw new NoSuchElementException();
                }
                int current = this.e - 1;
                this.e = current;
                // Steps back first, so at e = 3 element 2 is returned.
                return ((Object[]) this.h)[current];
            default:
                if (!hasPrevious()) {
                    throw new NoSuchElementException();
                }
                this.e--;
                return this.h;
        }
    }
}
