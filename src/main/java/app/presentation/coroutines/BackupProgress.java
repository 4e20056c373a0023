/*
 * Immutable pair of done and total counts, with equality and hashing over both fields.
 */
package app.presentation.coroutines;

public final class BackupProgress {
    public final int done;
    public final int total;

    public BackupProgress(int i, int i2) {
        this.done = i;
        this.total = i2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BackupProgress)) {
            return false;
        }
        BackupProgress backupProgress = (BackupProgress) obj;
        return this.done == backupProgress.done && this.total == backupProgress.total;
    }

    @Override
    public final int hashCode() {
        // Computes done * 31 + total, so (1, 2) hashes to 33, and equal objects always hash alike.
        return Integer.hashCode(this.total) + (Integer.hashCode(this.done) * 31);
    }

    @Override
    public final String toString() {
        return "BackupProgress(done=" + this.done + ", total=" + this.total + ")";
    }
}
