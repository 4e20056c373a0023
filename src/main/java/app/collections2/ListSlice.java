/*
 * A read-only view of a j0.a_2 source that keeps only an offset and a length and reads through to
 * the source on each get.
 */
package app.collections2;

import java.util.List;

import kotlin.collections.AbstractList;

public final class ListSlice extends AbstractList {
    public final int fromIndex;
    public final int size;
    public final j0.a_2 source;

    /**
     * Range checks through t2.t_2.v against the source's a() run before size is computed.
     */
    public ListSlice(j0.a_2 source, int i, int i2) {
        this.source = source;
        this.fromIndex = i;
        t2.t_2.v(i, i2, source.a());
        this.size = i2 - i;
    }

    @Override
    public final int getSize() {
        return this.size;
    }

    @Override
    public final Object get(int i) {
        t2.t_2.t(i, this.size);
        return this.source.get(this.fromIndex + i);
    }

    @Override
    public final List subList(int i, int i2) {
        t2.t_2.v(i, i2, this.size);
        int i3 = this.fromIndex;
        // Sub-slices wrap the same source with shifted bounds instead of nesting views: a slice
        // [2,7) followed by subList(1,3) gives source range [3,5).
        return new ListSlice(this.source, i + i3, i3 + i2);
    }
}
