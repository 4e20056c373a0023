/*
 * Immutable value naming one end of a selection: a direction, an offset and the id of the
 * selectable it belongs to, with equality and hashing over all three fields.
 */
package app.selection;

public final class AnchorInfo {
    public final k1.h_2 direction;
    public final int offset;
    public final long selectableId;

    public AnchorInfo(k1.h_2 direction, int offset, long selectableId) {
        this.direction = direction;
        this.offset = offset;
        this.selectableId = selectableId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof AnchorInfo)) return false;
        AnchorInfo other = (AnchorInfo) obj;
        // Directions are compared by identity, not with equals.
        if (this.direction != other.direction) return false;
        if (this.offset != other.offset) return false;
        if (this.selectableId != other.selectableId) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // direction must not be null, or this call throws a NullPointerException.
        int result = direction.hashCode() * 31;
        result = u.j_2.a(this.offset, result, 31);
        result = Long.hashCode(this.selectableId)    + result;

        return result;
    }

    @Override
    public String toString() {
        return "AnchorInfo(direction=" + direction + ", offset=" + offset + ", selectableId=" + selectableId + ')';
    }
}
