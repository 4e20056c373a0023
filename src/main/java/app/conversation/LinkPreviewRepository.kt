/*
 * Resolves link previews through an in-memory map, database rows with a time-to-live, and a
 * network fetch parsed into a preview. getLinkPreview checks the map, starts a one-time background
 * deletion of old rows, then hands the URL to a shared load. loadLinkPreview returns a fresh
 * stored row if one exists; otherwise it fetches, stores the outcome as a row, and puts the mapped
 * result in the map. A null result is cached like any other.
 */
package app.conversation

import android.util.Log
import com.message.app.data.local.dao.LinkPreviewDao
import app.messages.LinkPreview
import app.update.LinkPreviewFetcher
import app.update.LinkPreviewParser
import com.message.app.data.local.entity.LinkPreviewEntity
import java.util.Collections
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Caches link previews in memory and in the database, and shares a single load per URL
 * between concurrent callers.
 */
class LinkPreviewRepository(
    private val linkPreviewDao: LinkPreviewDao,
    private val linkPreviewFetcher: LinkPreviewFetcher,
    ioDispatcher: CoroutineDispatcher,
) {
    // Access-ordered map; a cached null preview is kept as a wrapped entry.
    private val cache: MutableMap<String, CachedPreview> =
        Collections.synchronizedMap(LruCache<String, CachedPreview>(CACHE_SIZE, 0.75f, true))
    /**
     * SupervisorJob keeps one failed load or cleanup from cancelling the scope and the other work
     * running in it.
     */
    private val scope = CoroutineScope(SupervisorJob() + ioDispatcher)
    /**
     * Exposes the live synchronized map, not a snapshot; iterating it needs synchronizing on it.
     */
    internal val cachedPreviews: Map<String, CachedPreview> get() = cache
    private val inFlight = ConcurrentHashMap<String, Deferred<LinkPreview?>>()
    /**
     * Lets the expired-row deletion be launched at most once per repository instance.
     */
    private val cleanupStarted = AtomicBoolean(false)
    /**
     * Single time source for both the TTL age check and the fetchedAt stamp on new rows.
     */
    private val clock: () -> Long = { System.currentTimeMillis() }

    /**
     * Never reads the in-memory map or the in-flight table, so a direct call skips request
     * sharing; each normal return writes its result into the map.
     */
    suspend fun loadLinkPreview(url: String): LinkPreview? {
        val now = clock()
        val cachedEntity = linkPreviewDao.getByUrl(url)
        if (cachedEntity != null) {
            // A success row stays fresh for 7 days, a failure for 6 hours: a failure fetched 7
            // hours ago has age 25,200,000 > 21,600,000 and is refetched.
            val ttl = if (cachedEntity.isSuccess) {
                SUCCESS_TTL_MS
            } else {
                FAILURE_TTL_MS
            }

            val age = now - cachedEntity.fetchedAt
            // Inclusive at the limit, and a fetchedAt later than now gives a negative age that
            // also counts as fresh.
            if (age <= ttl) {
                return cachedEntity.toLinkPreview().also { preview ->
                    cache[url] = CachedPreview(preview)
                }
            }
        }

        // Every outcome except cancellation becomes a row to store: parsed content, a parse
        // returning null, or any thrown exception.
        val fetched = try {
            val html = linkPreviewFetcher.fetchHtml(url)
            val parsed = LinkPreviewParser.parse(html, url)
            if (parsed != null) {
                LinkPreviewEntity(
                    url = url,
                    title = parsed.title,
                    description = parsed.description,
                    imageUrl = parsed.imageUrl,
                    siteName = parsed.siteName,
                    fetchedAt = now,
                    isSuccess = true,
                )
            } else {
                LinkPreviewEntity(
                    url = url,
                    fetchedAt = now,
                    isSuccess = false,
                )
            }
        } catch (e: CancellationException) {
            // Rethrown so cancellation isn't caught below and stored as a failed fetch.
            throw e
        } catch (e: Exception) {
            Log.d("LinkPreviewRepository", "Link preview fetch failed", e)
            LinkPreviewEntity(
                url = url,
                fetchedAt = now,
                isSuccess = false,
            )
        }
        // Failure rows are stored too, so the shorter failure TTL governs the next database lookup
        // for this URL.
        linkPreviewDao.insert(fetched)
        return fetched.toLinkPreview().also { preview ->
            cache[url] = CachedPreview(preview)
        }
    }

    /**
     * Yields null for failed rows and also for success rows with a null or blank title; such a
     * page is cached as null yet keeps the 7-day success TTL in the database.
     */
    private fun LinkPreviewEntity.toLinkPreview(): LinkPreview? {
        if (!isSuccess) return null
        val titleValue = title?.takeUnless(String::isBlank) ?: return null
        return LinkPreview(
            url = url,
            title = titleValue,
            description = description,
            imageUrl = imageUrl,
            siteName = siteName,
        )
    }

    suspend fun getLinkPreview(url: String): LinkPreview? {
        // A memory hit returns at once, including a cached null, and is never re-checked against
        // any TTL here.
        cache[url]?.let { return it.preview }
        if (cleanupStarted.compareAndSet(false, true)) {
            scope.launch { linkPreviewDao.deleteExpired(maxAgeMillis = SUCCESS_TTL_MS) }
        }
        // computeIfAbsent is atomic per key, so concurrent misses for one URL share one Deferred;
        // async runs in the repository scope, not the caller's.
        val deferred = inFlight.computeIfAbsent(url) {
            scope.async { loadLinkPreview(url) }
        }
        try {
            return deferred.await()
        } finally {
            // Each waiting caller attempts this; the two-argument remove drops the entry only if
            // it is still this Deferred, leaving a newer load for the URL in place.
            inFlight.remove(url, deferred)
        }
    }

    companion object {
        private const val CACHE_SIZE = 128
        private const val SUCCESS_TTL_MS = 604_800_000L
        private const val FAILURE_TTL_MS = 21_600_000L
    }
}
