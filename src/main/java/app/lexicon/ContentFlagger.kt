package app.lexicon

import android.content.Context
import com.message.app.data.local.dao.FlagEventDao
import com.message.app.data.local.entity.FlagEventEntity
import com.message.app.data.worker.FlagEventWorker
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Scans message text against the [LexiconStore] lexicon and stores one `flag_events` row per
 * matched category; the stored events are posted by [FlagEventWorker].
 */
@Singleton
class ContentFlagger @Inject constructor(
    @ApplicationContext private val context: Context,
    private val lexiconStore: LexiconStore,
    private val flagEventDao: FlagEventDao,
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Flags [text] exchanged with [contact]; the result completes once the events are stored. */
    fun flag(contact: String, addresses: List<String>, text: String, direction: String = "outgoing"): Deferred<Int> =
        scope.async {
            val lexicon = lexiconStore.getLexicon()
            // The plain and the leet-folded form, with long letter runs collapsed ("sooo" -> "soo").
            val texts = TextNormalizer.removeDuplicates(
                TextNormalizer.collapseRuns(TextNormalizer.normalize(text, leet = false), 2),
                TextNormalizer.collapseRuns(TextNormalizer.normalize(text, leet = true), 2),
            )
            val now = System.currentTimeMillis()
            var stored = 0
            for (category in lexicon.categories) {
                val hit = texts.firstNotNullOfOrNull { t -> find(t, category) } ?: continue
                val (t, start, end) = hit
                val from = t.offsets[start]
                val to = t.offsets[end - 1] + 1
                flagEventDao.insert(
                    FlagEventEntity(
                        uuid = UUID.randomUUID().toString(),
                        category = category.name,
                        severity = category.severity,
                        direction = direction,
                        contact = addresses.joinToString(",").ifEmpty { contact },
                        snippet = text.substring((from - SNIPPET_CONTEXT).coerceAtLeast(0), (to + SNIPPET_CONTEXT).coerceAtMost(text.length)),
                        matched = text.substring(from, to),
                        ts = now,
                        createdAt = now,
                    )
                )
                stored++
            }
            if (stored > 0) FlagEventWorker.enqueue(context)
            stored
        }

    /** First match of a term (whole word) or phrase of [category] in [t]: (text, start, end). */
    private fun find(t: NormalizedText, category: Lexicon.Category): Triple<NormalizedText, Int, Int>? {
        for (term in category.terms) {
            val w = key(term)
            if (w.isEmpty()) continue
            var i = t.text.indexOf(w)
            while (i >= 0) {
                val end = i + w.length
                if ((i == 0 || !t.text[i - 1].isLetterOrDigit()) && (end == t.text.length || !t.text[end].isLetterOrDigit())) {
                    return Triple(t, i, end)
                }
                i = t.text.indexOf(w, i + 1)
            }
        }
        for (phrase in category.phrases) {
            val p = key(phrase)
            if (p.isEmpty()) continue
            val i = t.text.indexOf(p)
            if (i >= 0) return Triple(t, i, i + p.length)
        }
        return null
    }

    private fun key(word: String) = TextNormalizer.collapseRuns(TextNormalizer.normalize(word.trim(), leet = false), 2).text

    companion object {
        private const val SNIPPET_CONTEXT = 20
    }
}
