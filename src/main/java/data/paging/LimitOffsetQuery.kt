/*
 * Turns a Room query into one page for a paging source by wrapping it in a LIMIT/OFFSET subquery.
 * Keys are row offsets, and the load type decides the row window. The caller's processor maps the
 * cursor rows, and from the result the previous key, the next key and the count of rows after the
 * page are computed.
 */
package data.paging

import android.database.Cursor
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.room.RoomSQLiteQuery
import com.message.app.data.local.database.MessageDatabase_Impl

abstract class LimitOffsetQuery {
   companion object {
    @JvmField
    val PAGER = LoadResult.Invalid<Int, Any?>()

    @JvmStatic
    fun queryPage(
        params: LoadParams<Int>,
        sourceQuery: RoomSQLiteQuery,
        db: MessageDatabase_Impl,
        totalCount: Int,
        itemsProcessor: (Cursor) -> List<Any?>
    ): LoadResult.Page<Int, Any?> {
        val queryPool = RoomSQLiteQuery.queryPool
        var baseKey = params.key ?: 0
        val minimumCount = baseKey
        val evaluationOffset = params.loadSize
        val isPositiveEvaluationOffset = params is LoadParams.Prepend
        val evaluationOffset1 = if (isPositiveEvaluationOffset) {
            // Prepend reads the rows before the key. With key 10 and load size 30, only 10 rows
            // are loaded from offset 0; with key 50, 30 rows are loaded from 20.
            if (minimumCount < evaluationOffset) minimumCount else evaluationOffset
        } else {
            evaluationOffset
        }
        if (isPositiveEvaluationOffset) {
            baseKey = if (minimumCount < evaluationOffset) 0 else minimumCount - evaluationOffset
        } else if (params !is LoadParams.Append) {
            if (params !is LoadParams.Refresh) {
                throw NoWhenBranchMatchedException()
            }
            // A refresh key past the end loads the last page.
            if (minimumCount >= totalCount) {
                // With 100 rows and load size 30, a refresh key of 120 becomes offset 70.
                baseKey = maxOf(0, totalCount - evaluationOffset)
            }
        }

        val sql = "SELECT * FROM ( ${sourceQuery.sql} ) LIMIT $evaluationOffset1 OFFSET $baseKey"
        val pagedQuery = RoomSQLiteQuery.acquire(sql, sourceQuery.argCount)
        pagedQuery.copyArgumentsFrom(sourceQuery)

        val cursor = db.query(pagedQuery, null)
        val results: List<Any?>
        try {
            results = itemsProcessor(cursor)
        } finally {
            // The cursor is closed and the pooled query released even if the processor throws.
            cursor.close()
            pagedQuery.release()
        }

        val loadedEndIndex = baseKey + results.size
        var nextKey: Int? = null
        var prevKey: Int? = null

        // A next key is set only when a full page came back and rows remain past it.
        if (results.isNotEmpty() && results.size >= evaluationOffset1 && loadedEndIndex < totalCount) {
            nextKey = loadedEndIndex
        }

        if (baseKey > 0 && results.isNotEmpty()) {
            prevKey = baseKey
        }

        return LoadResult.Page(results, prevKey, nextKey, baseKey, maxOf(0, totalCount - loadedEndIndex))
    }
}
}
