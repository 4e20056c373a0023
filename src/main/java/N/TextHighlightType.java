/*
 * Wraps a single int as a value type: two instances are equal exactly when their ints match, and
 * the hash and text form come from that int alone.
 */
package N;

/**
 * Text Highlights
 */
public final class TextHighlightType {
    public final int value;

    public TextHighlightType(int value) {
        this.value = value;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(value);
    }

    @Override
    public final boolean equals(Object other) {
        boolean z = false;
        // A null or non-TextHighlightType argument fails this check and compares unequal.
        if (!(other instanceof TextHighlightType)) {
            return false;
        }
        int otherValue = ((TextHighlightType) other).value;
        if (this.value == otherValue) {
            z = true;
        }
        return z;
    }

    @Override
    public final String toString() {
        String id = "TextHighlightType(value=" + value + ')';
        return id;
    }
}
