/*
 * Holds the WorkDatabase and TaskExecutor for progress updates. ViewActionTask's branch 0 writes
 * progress through that database and logs under TAG.
 */
package app.lambdas;

import androidx.work.impl.WorkDatabase;

import app.worker.Logger;

import app.executor.TaskExecutor;

public final class WorkProgressUpdater {
    public static final String TAG = Logger.tag("WorkProgressUpdater");
    public final TaskExecutor taskExecutor;
    public final WorkDatabase database;

    public WorkProgressUpdater(WorkDatabase workDatabase, TaskExecutor taskExecutor) {
        this.database = workDatabase;
        this.taskExecutor = taskExecutor;
    }
}
