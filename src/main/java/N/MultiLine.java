/*
 * Holds a checked line range for a text field's height, with the minimum fixed at 1 and a maximum
 * that can default to Integer.MAX_VALUE; equality and hashing go by both bounds.
 */
package N;

import C.Q_2;

/**
 * Minimum and maximum height of a text field, in lines
 */
public final class MultiLine implements f_2 {

    /**
     * Always 1, since the constructor takes no minimum.
     */
    public final int minHeightInLines;

    public final int maxHeightInLines;

    /**
     * Bit 2 of mask marks maxHeightInLines as defaulted, so MultiLine(0, 2) gives
     * 1..Integer.MAX_VALUE, while MultiLine(0, 0) throws IllegalArgumentException because 1 > 0.
     */
    public MultiLine(int maxHeightInLines, int mask) {
        if ((mask & 2) != 0) {
            maxHeightInLines = Integer.MAX_VALUE;
        }
        int minHeightInLines0 = 1;
        minHeightInLines = minHeightInLines0;
        this.maxHeightInLines = maxHeightInLines;
        boolean z = false;
        if (minHeightInLines0 <= maxHeightInLines) {
            z = true;
        }
        if (!z) {
            String id = Q_2.g(minHeightInLines0, maxHeightInLines, "Expected 1 ≤ minHeightInLines ≤ maxHeightInLines, were ", ", ");
            throw new IllegalArgumentException(id.toString());
        }
    }

    @Override
    public final String toString() {
        String id = "MultiLine(minHeightInLines=" + minHeightInLines + ", maxHeightInLines=" + maxHeightInLines + ')';
        return id;
    }

    @Override
    public final int hashCode() {
        // Example: min 1 and max 3 give 1 * 31 + 3 = 34.
        return minHeightInLines * 31 + maxHeightInLines;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;

        MultiLine other = (MultiLine) obj;

        if (minHeightInLines != other.minHeightInLines) return false;
        if (maxHeightInLines != other.maxHeightInLines) return false;
        return true;
    }
}
