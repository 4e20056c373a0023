package app.conversation

import app.messages.LinkPreview

/** A cached lookup; preview is null when the URL has no usable preview. */
internal class CachedPreview(val preview: LinkPreview?)

/** Access-ordered map that drops its eldest entry beyond maxSize. */
internal class LruCache<K, V>(private val maxSize: Int, loadFactor: Float, accessOrder: Boolean) :
    LinkedHashMap<K, V>(maxSize, loadFactor, accessOrder) {
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<K, V>?): Boolean = size > maxSize
}
