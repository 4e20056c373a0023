package app.collections.persistent

/**
 * path[0] is the root and path[depth - 1] is the leaf holding the current index.
 */
internal class TrieIterator2(
    root: Array<Any?>,
    index: Int,
    size: Int,
    depth: Int
) : AbstractListIterator(index, size, 1) {
    var depth = depth
    var path = arrayOfNulls<Any?>(depth)
    var atRootLeaf = false

    init {
        path[0] = root
        // At index == size there is no element, so the path is filled for the last element
        // instead.
        atRootLeaf = index == size
        fillPath(index - if (atRootLeaf) 1 else 0, 1)
    }

    val currentElement: Any?
        get() {
            // The low 5 bits pick the slot in the leaf. Index 70 gives slot 6.
            val leafIndex = this.index and 0x1F
            val leaf = path[depth - 1] as Array<Any?>
            return leaf[leafIndex]
        }

    // Fills the path to index all the way to the leaf; each trie level takes 5 bits of the index.
    fun fillPath(currentIndex: Int, startingElementsIndex: Int) {
        // The shift for the first level filled drops by 5 per level toward the leaf.
        var shift = (depth - startingElementsIndex) * 5

        for (pathIndex in startingElementsIndex until depth) {
            val node = path[pathIndex - 1] as Array<Any?>
            path[pathIndex] = node[currentIndex.indexSegment(shift)]
            shift -= 5
        }
    }

    // Updates the path after the index moved by one. The low index segments equal to
    // `insertionIndex` (0 after moving forward, 31 after moving back) are the ones that wrapped,
    // so the path nodes below the first segment that did not wrap have to be re-filled.
    fun shiftPath(insertionIndex: Int) {
        var differingIndexSegmentOffset = 0

        while (index.indexSegment(differingIndexSegmentOffset) == insertionIndex) {
            differingIndexSegmentOffset += 5
        }

        if (differingIndexSegmentOffset > 0) {
            // Only levels below the first unwrapped segment are re-filled.
            val startingElementsIndex = depth - 1 - (differingIndexSegmentOffset / 5)
            fillPath(this.index, startingElementsIndex + 1)
        }
    }

    override fun next(): Any? {
        if (!hasNext()) throw NoSuchElementException()
        val result = currentElement
        index++
        if (index == size) {
            // Past the end, the path stays on the last leaf so previous() can reuse it.
            atRootLeaf = true
        } else {
            // The path is only moved while the iterator is still inside the list.
            shiftPath(0)
        }
        return result
    }

    override fun previous(): Any? {
        if (!hasPrevious()) throw NoSuchElementException()
        index--
        if (atRootLeaf) {
            // The path already points at the last element, so no shift is needed.
            atRootLeaf = false
            return currentElement
        }
        shiftPath(31)
        return currentElement
    }
}
