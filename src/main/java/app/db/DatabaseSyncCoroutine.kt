/*
 * Loads messages for MessagePagingSource. On its first run it registers one invalidation observer
 * on the database. It then chooses between an initial query inside a transaction and a query that
 * uses the known item count. Any Exception raised by either query is returned as a DatabaseResult
 * instead of being thrown.
 */
package app.db

import app.conversation.query.MessagePagingSource
import app.room.DatabaseHandle
import app.paging.DatabaseResult
import app.room.MessageObserver
import app.transaction.runInTransaction
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class DatabaseSyncCoroutine(private val state: MessagePagingSource, private val repository: DatabaseHandle, completion: Continuation<*>?) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<CoroutineScope, Continuation<Any?>, Any?> {
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return DatabaseSyncCoroutine(state, repository, completion)
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? {
        return (create(scope, completion) as DatabaseSyncCoroutine).invokeSuspend(Unit)
    }

    override suspend fun invokeSuspend(result: Any?): Any? {
        val source = state
        val observer = source.observer
        val database = source.database
        // The invalidation observer is added to the database only once
        if (observer.registered.compareAndSet(false, true)) {
            val invalidationState = database.invalidationState
            invalidationState.addObserver(MessageObserver(invalidationState, observer))
        }
        // The count is read once before the branch, so both the choice of path and the query use
        // the same value. For example, a count of 40 leads to queryMessages(source, repository,
        // 40).
        val count = source.itemCount.get()
        return try {
            // -1: no item count known yet, so the first query runs in a transaction
            if (count == -1) {
                runInTransaction(database, InitialQueryCoroutine(source, repository, null))
            } else {
                MessagePagingSource.queryMessages(source, repository, count)
            }
        } catch (e: Exception) {
            // The caught Exception is wrapped into a DatabaseResult and returned, so the caller
            // receives the failure as a result value rather than an exception.
            DatabaseResult(e)
        }
    }
}
