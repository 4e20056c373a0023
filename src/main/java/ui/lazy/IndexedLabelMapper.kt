/*
 * Maps an item to compareValues of its IndexedItem index against key; a null key counts as smaller
 * than any index. Every kind does the same.
 */
package ui.lazy

/** Compares an item's index with [key]. */
class IndexedLabelMapper(
    val kind: Int,
    val key: Int?,
) : (Any?) -> Any? {

    override fun invoke(item: Any?): Any? {
        return when (kind) {
            0 -> compareValues((item as IndexedItem).index, key)
            else -> compareValues((item as IndexedItem).index, key)
        }
    }
}
