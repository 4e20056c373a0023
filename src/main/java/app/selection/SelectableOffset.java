/*
 * Supplies an offset on demand by asking the wrapped selectable for its start or end offset, as
 * isStart chooses, each time getOffset is called.
 */
package app.selection;

public final class SelectableOffset implements SelectableProvider {
    public final Selectable selectable;
    public final boolean isStart;

    public SelectableOffset(Selectable selectable, boolean isStart) {
        this.selectable = selectable;
        this.isStart    = isStart;
    }

    @Override
    public long getOffset() {
        return this.selectable.offsetFor(this.isStart);
    }
}
