/*
 * Holds a single SnapshotStore, created with the holder and exposed through a public final field.
 */
package app.holder;

import snapshot.SnapshotStore;

public final class StateHolder {
    public final SnapshotStore snapshot = new SnapshotStore();
}
