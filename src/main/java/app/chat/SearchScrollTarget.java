/*
 * Value object pairing a scroll position with a nonce. Equality, hashing and toString all use both
 * fields, so two targets with the same position but different nonces are not equal.
 */
package app.chat;

public final class SearchScrollTarget {
    public final int position;
    public final int nonce;

    public SearchScrollTarget(int position, int nonce) {
        this.position = position;
        this.nonce = nonce;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchScrollTarget)) {
            return false;
        }
        SearchScrollTarget searchScrollTarget = (SearchScrollTarget) obj;
        return this.position == searchScrollTarget.position && this.nonce == searchScrollTarget.nonce;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 × position + nonce, since Integer.hashCode returns the value itself. For
        // example, position 3 and nonce 1 give 94.
        return Integer.hashCode(this.nonce) + (Integer.hashCode(this.position) * 31);
    }

    @Override
    public final String toString() {
        return "SearchScrollTarget(position=" + this.position + ", nonce=" + this.nonce + ")";
    }
}
