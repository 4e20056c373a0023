/*
 * Tracks per-job timers keyed by WorkGenerationalId in two maps that share one lock object.
 */
package app.lambdas;

import androidx.lifecycle.J_2;

import java.util.HashMap;

import app.data.mapping.WorkGenerationalId;

import app.worker.Logger;

public final class WorkTimer {
    public static final String TAG = Logger.tag("WorkTimer");
    public final J_2 lifecycle;
    public final Object lock = new Object();
    public final HashMap timeoutRunnables = new HashMap<>();
    public final HashMap listeners = new HashMap<>();

    /**
     * Removes the timer entry under the lock. The listener entry is removed only when a timer
     * entry existed, and an unknown id does nothing.
     */
    public final void stopTimer(WorkGenerationalId workGenerationalId) {
        synchronized (this.lock) {
            if (((MmsAckSenderCompanion) this.timeoutRunnables.remove(workGenerationalId)) != null) {
                Logger.get().debug(TAG, "Stopping timer for " + workGenerationalId);
                this.listeners.remove(workGenerationalId);
            }
        }
    }

    public WorkTimer(J_2 lifecycle) {
        this.lifecycle = lifecycle;
    }
}
