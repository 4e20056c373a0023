/*
 * Bounded LinkedHashMap: once the size reaches 129, the eldest entry is evicted; with accessOrder
 * true, eldest means least recently accessed.
 */
package app.conversation

import java.util.LinkedHashMap

class RecentThreadCache(initialCapacity: Int, loadFactor: Float, accessOrder: Boolean) :
    LinkedHashMap<String, SourceHolder>(initialCapacity, loadFactor, accessOrder) {

    // Keeps at most 128 entries
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, SourceHolder>): Boolean = size > 128
}
