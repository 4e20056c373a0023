/*
 * Cancels work by id by running a WorkSpecLambda in one database transaction and then scheduling.
 * The order of the constructor arguments picks the mode passed to that lambda. schedule runs only
 * after the transaction returns.
 */
package app.lambdas

import app.work.WorkManager
import app.work.WorkManagerImplKt

class WorkCancelAction private constructor(
    private val kind: Int,
    private val manager: WorkManager,
    private val workId: String,
) : Function0<Any?> {

    /**
     * workId first selects kind 0, which passes mode 0 to WorkSpecLambda.
     */
    constructor(workId: String, manager: WorkManager) : this(0, manager, workId)

    /**
     * manager first selects kind 1, which passes mode 1. Any other kind would also take the mode-1
     * path.
     */
    constructor(manager: WorkManager, workId: String) : this(1, manager, workId)

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val cancellation = workId
                val workManager = manager
                // The database, id, manager and mode are passed to the lambda. Both branches
                // differ only in that mode.
                workManager.workDatabase.runInTransaction(
                    WorkSpecLambda(workManager.workDatabase, cancellation, workManager, 0)
                )
                WorkManagerImplKt.schedule(workManager.configuration, workManager.workDatabase, workManager.schedulers)
                return Unit
            }

            else -> {
                val workManager = manager
                workManager.workDatabase.runInTransaction(
                    WorkSpecLambda(workManager.workDatabase, workId, workManager, 1)
                )
                WorkManagerImplKt.schedule(workManager.configuration, workManager.workDatabase, workManager.schedulers)
                return Unit
            }
        }
    }
}
