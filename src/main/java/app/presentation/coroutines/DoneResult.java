/*
 * Move outcome that records how many items were moved, with value equality on that count.
 */
package app.presentation.coroutines;

public final class DoneResult implements MoveResult {
    public final int moved;

    public DoneResult(int moved) {
        this.moved = moved;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DoneResult)) {
            return false;
        }
        DoneResult doneResult = (DoneResult) obj;
        return this.moved == doneResult.moved;
    }

    @Override
    public final int hashCode() {
        // The hash is the count itself, so DoneResult(3) hashes to 3.
        return Integer.hashCode(this.moved);
    }

    @Override
    public final String toString() {
        // A count of 3 prints as Done(moved=3).
        int i = this.moved;
        StringBuilder sb = new StringBuilder("Done(moved=");
        return sb.append(i).append(")").toString();
    }
}
