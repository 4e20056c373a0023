/*
 * Immutable pair of colors held as long values, one for selection handles and one for the
 * selection background, with equality, hashing and text output.
 */
package app.selection;

import s1.a_2;
import y0.t_2;

public final class SelectionColors {
    public final long selectionHandleColor;
    public final long selectionBackgroundColor;

    public SelectionColors(long selectionHandleColor, long selectionBackgroundColor) {
        this.selectionHandleColor     = selectionHandleColor;
        this.selectionBackgroundColor = selectionBackgroundColor;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SelectionColors)) return false;
        SelectionColors other = (SelectionColors) obj;
        if (!t_2.c(this.selectionHandleColor, other.selectionHandleColor)) {
            return false;
        }
        if (!t_2.c(this.selectionBackgroundColor, other.selectionBackgroundColor)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the raw long values. With handle 1 and background 2, Long.hashCode gives 1 and 2,
        // so the result is 1 * 31 + 2 = 33.
        int result = Long.hashCode(this.selectionHandleColor) * 31;
        result = Long.hashCode(this.selectionBackgroundColor) + result;

        return result;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("SelectionColors(selectionHandleColor=");
        // a_2.j writes the handle color together with the next field label, so only the background
        // needs its own append.
        a_2.j(this.selectionHandleColor, stringBuilder, ", selectionBackgroundColor=");
        stringBuilder.append((Object) t_2.i(this.selectionBackgroundColor));
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
