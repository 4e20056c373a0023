package app.update

import java.util.LinkedHashMap

// Access-ordered map that drops the least recently used entry once it holds more than 256 entries.
class BitmapLruMap<K, V>(
    val cache: MemoryCache
) : LinkedHashMap<K, V>(16, 0.75f, true) {
    /**
     * Access order means reads also refresh entries, so eviction drops the least recently read or
     * written.
     */
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<K, V>): Boolean {
        return size > 256
    }
}
