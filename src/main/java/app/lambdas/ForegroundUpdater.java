/*
 * Holds what promoting a job to the foreground needs: the Processor, the WorkSpecDao taken from
 * the given WorkDatabase, and a TaskExecutor. ActionTask's branch 0 reads the first two.
 */
package app.lambdas;

import androidx.work.impl.WorkDatabase;

import app.data.mapping.WorkSpecDao;

import app.worker.Logger;

import app.executor.TaskExecutor;

import app.processor.Processor;

public final class ForegroundUpdater {
    public final Processor processor;
    public final WorkSpecDao workSpecDao;
    public final TaskExecutor taskExecutor;

    public ForegroundUpdater(WorkDatabase workDatabase, Processor processor, TaskExecutor taskExecutor) {
        this.processor = processor;
        this.taskExecutor = taskExecutor;
        this.workSpecDao = workDatabase.workSpecDao();
    }

    static {
        Logger.tag("WMFgUpdater");
    }
}
