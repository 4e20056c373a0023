/*
 * Selection layout for exactly one selectable: its size is 1, every SelectionInfo accessor returns
 * the same info, and visiting does nothing. j rebuilds the params so that their crossed flag c
 * agrees with the anchor offsets, then returns them keyed by the selectable's id. l derives a
 * direction code from the current line and position, falling back to the info's own code. g
 * reports whether another layout differs in any field it compares.
 */
package app.selection;

import C.Q_2;
import r.n_2;
import r.x_2;

public final class SingleSelectionLayout implements SelectionLayout {

    public final boolean isStartHandle;
    public final int currentLine;
    public final int currentPosition;
    public final SelectionLayoutParams layoutParams;
    public final SelectionInfo selectionInfo;

    public SingleSelectionLayout(
            boolean isStartHandle,
            int currentLine,
            int currentPosition,
            SelectionLayoutParams layoutParams,
            SelectionInfo selectionInfo
    ) {
        this.isStartHandle = isStartHandle;
        this.currentLine = currentLine;
        this.currentPosition = currentPosition;
        this.layoutParams = layoutParams;
        this.selectionInfo = selectionInfo;
    }

    @Override public boolean a() { return this.isStartHandle; }

    @Override public SelectionInfo b() { return this.selectionInfo; }

    @Override public SelectionLayoutParams c() { return this.layoutParams; }

    @Override public SelectionInfo d() { return this.selectionInfo; }

    @Override public SelectionInfo e() { return this.selectionInfo; }

    @Override public int f() { return this.currentLine; }

    @Override public int getSize() { return 1; }

    @Override public int h() { return this.currentPosition; }

    @Override public void i(J3.c_2 visitor) {}

    @Override public SelectionInfo k() { return this.selectionInfo; }

    @Override
    public x_2 j(SelectionLayoutParams params) {
        SelectionLayoutParams overloadedParams = params;
        AnchorInfo startInfo = overloadedParams.a;
        AnchorInfo endInfo = overloadedParams.b;

        // Flip the crossed flag when it disagrees with the anchor offsets
        if ((!overloadedParams.c && startInfo.offset > endInfo.offset) ||
            (overloadedParams.c && startInfo.offset <= endInfo.offset)) {
            // For example, start offset 8, end offset 2 and c false yield a copy with c true; the
            // two nulls and the 3 are passed to SelectionLayoutParams.a as they stand.
            overloadedParams = SelectionLayoutParams.a(overloadedParams, null, null, !overloadedParams.c, 3);
        }

        SelectionInfo startPosition = this.selectionInfo;
        SelectionLayoutParams adjustedParams = overloadedParams;
        
        long currentChildId = startPosition.id;
        x_2 map = n_2.a;
        x_2 newParams = new x_2();
        
        // c(id) gives the slot for the id; the key goes into array b and the params go into array
        // c at that slot.
        int key = newParams.c(currentChildId);
        newParams.b[key] = currentChildId;
        newParams.c[key] = adjustedParams;

        return newParams;
    }

    @Override
    public int l() {
        int currentLine = this.currentLine;
        return currentLine < this.currentPosition ? 2 : currentLine > this.currentPosition ?
                1 : selectionInfo.getDirection();
    }

    @Override
    public boolean g(SelectionLayout other) {
        // A layout without params counts as changed, and so does any other or null layout.
        if (this.layoutParams == null) return true;
        
        if (other == null || !(other instanceof SingleSelectionLayout)) return true;
        
        SingleSelectionLayout newInfo = (SingleSelectionLayout) other;
        
        if (this.currentLine != newInfo.currentLine) return true;
        if (this.currentPosition != newInfo.currentPosition) return true;
        if (this.isStartHandle != newInfo.isStartHandle) return true;

        SelectionInfo currentInfo = this.selectionInfo;
        SelectionInfo otherInfo = newInfo.selectionInfo;
        // Only the id and the start and end offsets are compared here, so a change in index,
        // prevOffset, text layout or params alone returns false.
        return !(currentInfo.id == otherInfo.id
                && currentInfo.startOffset == otherInfo.startOffset
                && currentInfo.endOffset == otherInfo.endOffset);
    }

    @Override
    public String toString() {
        return "SingleSelectionLayout(isStartHandle=" + this.isStartHandle + ", crossed=" + Q_2.A(this.l()) + ", info=\n\t" + selectionInfo + ')';
    }
}
