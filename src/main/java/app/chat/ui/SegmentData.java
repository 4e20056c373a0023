/*
 * Immutable value of three ints and a boolean that is compared, hashed and printed field by field.
 */
package app.chat.ui;

import util.IntMath;

public final class SegmentData {
    public final int segments;
    public final int charCount;
    public final int remaining;
    public final boolean isGsm;

    public SegmentData(int segments, int charCount, int remaining, boolean isGsm) {
        this.segments = segments;
        this.charCount = charCount;
        this.remaining = remaining;
        this.isGsm = isGsm;
    }

    @Override
    public final boolean equals(Object other) {
        // Two instances are equal only when all four fields match, checked in declaration order. A
        // null or non-SegmentData argument gives false through the instanceof test.
        if (this == other) {
            return true;
        } else if (!(other instanceof SegmentData)) {
            return false;
        } else {
            SegmentData that = (SegmentData) other;
            if (this.segments != that.segments) {
                return false;
            } else if (this.charCount != that.charCount) {
                return false;
            } else if (this.remaining != that.remaining) {
                return false;
            } else {
                return this.isGsm == that.isGsm;
            }
        }
    }

    @Override
    public final int hashCode() {
        // The hash folds the ints in declaration order through IntMath.combine with 31, then adds
        // isGsm's hash. Equal instances get equal hashes because every field that equals compares
        // feeds the result.
        int hash = Integer.hashCode(this.segments);
        return Boolean.hashCode(this.isGsm) + IntMath.combine(this.remaining, IntMath.combine(this.charCount, hash * 31, 31), 31);
    }

    @Override
    public final String toString() {
        return "SegmentData(segments=" + this.segments + ", charCount=" + this.charCount + ", remaining=" + this.remaining + ", isGsm=" + this.isGsm + ")";
    }
}
