package app.future;

public final class SettableFuture extends FutureAwaitKt {
    @Override // future.FutureAwaitKt
    public final boolean setException(Throwable th) {
        throw null;
    }

    public final boolean set(Object obj) {
        boolean z;
        // A null value is stored as a sentinel so it differs from the unset state
        if (obj == null) {
            obj = NULL_VALUE;
        }
        // Only the first set succeeds and releases waiters. Later calls return false and keep the
        // stored value.
        if (STATE_UPDATER.compareAndSet(this, null, obj)) {
            releaseWaiters(this);
            z = true;
        } else {
            z = false;
        }
        return z;
    }
}
