/*
 * Snapshot of the selection inside one selectable: its id and index, its start, end and previous
 * offsets, and its text layout, from which it builds anchors and a direction code.
 */
package app.selection;

public final class SelectionInfo {
    public final long id;
    public final int index;
    public final int startOffset;
    public final int endOffset;
    public final int prevOffset;
    public final Z0.H_2 textLayout;

    public SelectionInfo(long id, int index, int startOffset, int endOffset, int prevOffset, Z0.H_2 textLayout) {
        this.id = id;
        this.index = index;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.prevOffset = prevOffset;
        this.textLayout = textLayout;
    }

    public final AnchorInfo createAnchor(int i) {
        // The anchor's direction comes from the layout at offset i, and the anchor carries this
        // info's id.
        k1.h_2 direction = d0_2.z(this.textLayout, i);
        return new AnchorInfo(direction, i, this.id);
    }

    public final int getDirection() {
        // Start 3 and end 7 give 2, start 7 and end 3 give 1, and equal offsets give 3.
        return this.startOffset < this.endOffset ? 2 : startOffset > endOffset ? 1 : 3;
    }

    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("SelectionInfo(id=");
        stringBuilder.append(id);
        stringBuilder.append(", range=(");
        stringBuilder.append(startOffset);
        stringBuilder.append('-');
        // Each offset is printed together with the value d0_2.z yields for it from the layout.
        stringBuilder.append(d0_2.z(this.textLayout, startOffset));
        stringBuilder.append(',');
        stringBuilder.append(endOffset);
        stringBuilder.append('-');
        stringBuilder.append(d0_2.z(this.textLayout, endOffset));
        stringBuilder.append("), prevOffset=");
        stringBuilder.append(prevOffset);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
