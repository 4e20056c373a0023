/*
 * Import outcome holding imported, skipped and failed counts, compared by value over all three.
 */
package app.presentation.coroutines;

public final class ImportSuccess implements ImportResult {
    public final int imported;
    public final int skipped;
    public final int failed;

    public ImportSuccess(int imported, int skipped, int failed) {
        this.imported = imported;
        this.skipped = skipped;
        this.failed = failed;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImportSuccess)) {
            return false;
        }
        ImportSuccess importSuccess = (ImportSuccess) obj;
        return this.imported == importSuccess.imported && this.skipped == importSuccess.skipped && this.failed == importSuccess.failed;
    }

    @Override
    public final int hashCode() {
        // Computes (imported * 31 + skipped) * 31 + failed; for (1, 2, 3) that is (31 + 2) * 31 +
        // 3 = 1026, and equal objects always hash alike.
        return Integer.hashCode(this.failed) + ((Integer.hashCode(this.imported) * 31) + Integer.hashCode(this.skipped)) * 31;
    }

    @Override
    public final String toString() {
        // Those counts print as Success(imported=1, skipped=2, failed=3).
        StringBuilder sb = new StringBuilder("Success(imported=").append(this.imported).append(", skipped=").append(this.skipped)
                .append(", failed=");
        return sb.append(this.failed).append(")").toString();
    }
}
