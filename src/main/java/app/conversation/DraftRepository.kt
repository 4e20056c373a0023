package app.conversation

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.conversation.query.DraftDao
import app.conversation.query.DraftQueryTask
import app.dao.DaoImpl
import com.message.app.data.local.database.MessageDatabase_Impl
import com.message.app.data.local.entity.DraftEntity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

class DraftRepository(
    val database: DraftDao,
    dispatcher: CoroutineDispatcher
) {
    /**
     * SupervisorJob keeps one failed child from cancelling the other jobs launched in this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatcher)
    private val draftCache = LinkedHashMap<Long, String>()

    suspend fun getAllDrafts(): Map<Long, String> {
        val dao = database as DaoImpl
        val sql = RoomSQLiteQuery.acquire("SELECT * FROM drafts", 0)
        val signal = CancellationSignal()
        @Suppress("UNCHECKED_CAST")
        val drafts = CoroutinesRoom.execute(
            dao.database as MessageDatabase_Impl,
            false,
            signal,
            DraftQueryTask(dao, sql, 1)
        ) as Iterable<DraftEntity>
        // Blank bodies are dropped. If two rows share a threadId, associateBy keeps the last one.
        return drafts
            .filter { !it.body.isBlank() }
            .associateBy({ it.threadId }, { it.body })
    }

    /**
     * Returns an empty string both when no row exists and when the stored body is empty.
     */
    suspend fun getDraft(threadId: Long): String {
        val dao = database as DaoImpl
        val sql = RoomSQLiteQuery.acquire("SELECT * FROM drafts WHERE threadId = ?", 1)
        sql.bindLong(1, threadId)
        val signal = CancellationSignal()
        // The CancellationSignal lets Room abort the query if the calling coroutine is cancelled.
        val entity = CoroutinesRoom.execute(
            dao.database as MessageDatabase_Impl,
            false,
            signal,
            DraftQueryTask(dao, sql, 0)
        ) as DraftEntity?
        return entity?.body ?: ""
    }
}
