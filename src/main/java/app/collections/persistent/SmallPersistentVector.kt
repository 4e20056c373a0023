package app.collections.persistent

/**
 * Holds at most 32 elements in one array. Every change returns a new instance and never writes
 * into `elements`. Growing past 32 hands off to PersistentVector.
 */
internal class SmallPersistentVector(
    val elements: Array<Any?>
) : AbstractPersistentList() {
    override val size: Int
        get() = elements.size

    override fun add(index: Int, element: Any?): AbstractPersistentList {
        // The index may equal size, which means append.
        checkPositionIndex(index, elements.size)

        if (index == elements.size) {
            return add(element)
        }

        // Copy the existing elements.
        if (elements.size < 32) {
            // Example: [a, b, c] with index 1 gives [a, x, b, c]. The prefix is copied, then the
            // rest is shifted one slot right.
            val newElements = arrayOfNulls<Any>(elements.size + 1)
            val source = elements
            source.copyInto(newElements, 0, startIndex = 0, endIndex = index)
            source.copyInto(
                newElements, index + 1, startIndex = index, endIndex = elements.size
            )
            newElements[index] = element
            return SmallPersistentVector(newElements)
        }

        // The single buffer is full: the first 32 slots become the root and the
        // element pushed out at the end starts a new tail.
        val lastElement = elements[31]
        // The root is a copy of all 32 slots. Slots index..30 then move right by one and the old
        // slot 31 drops out. For index 5, slots 5..30 land in 6..31.
        val root = elements.copyOf()

        elements.copyInto(root, index + 1, startIndex = index, endIndex = elements.size - 1)

        root[index] = element
        val tail = arrayOfNulls<Any?>(32)
        // The displaced last element starts the tail, so the new size is 33.
        tail[0] = lastElement

        return PersistentVector<Any?>(
            root, tail, elements.size + 1, 0
        )
    }

    override fun add(element: Any?): AbstractPersistentList {
        // Up to 32 elements fit in a single buffer.
        if (elements.size < 32) {
            // copyOf pads one null slot at the end, which the next line fills.
            val newElements = elements.copyOf(elements.size + 1)
            newElements[elements.size] = element
            return SmallPersistentVector(newElements)
        }

        // The full array becomes the root as it is. The new element starts a 32-slot tail.
        val newElements = arrayOfNulls<Any>(32)
        newElements[0] = element
        return PersistentVector<Any?>(
            elements, newElements, elements.size + 1, 0
        )
    }

    override fun addAll(elements: Collection<Any?>): AbstractPersistentList {
        // A combined size up to 32 stays in one array. An empty argument yields an equal copy.
        if (elements.size + this.elements.size <= 32) {
            val newElements = this.elements.copyOf(this.elements.size + elements.size)
            var destinationIndex = this.elements.size
            for (element in elements) {
                newElements[destinationIndex++] = element
            }

            return SmallPersistentVector(newElements)
        }

        // The builder handles growth past 32.
        val builder = builder()
        builder.addAll(elements)
        return builder.build()
    }

    override fun removeAt(index: Int): AbstractPersistentList {
        checkElementIndex(index, elements.size)

        // Removing the only element returns the shared empty instance.
        if (elements.size == 1) return EmptyVector

        // The copy keeps the prefix, and the next line shifts the suffix left over the removed
        // slot. Example: [a, b, c, d] without index 1 gives [a, c, d].
        val newElements = elements.copyOf(elements.size - 1)
        elements.copyInto(newElements, index, startIndex = index + 1, endIndex = elements.size)

        return SmallPersistentVector(newElements)
    }

    override fun removeAll(predicate: (Any?) -> Boolean): AbstractPersistentList {
        // Assume nothing is going to be removed.
        var newElements = elements
        // Until the first removal, count stays at size, so an untouched array is detected below.
        var count = elements.size
        var modified = false

        // On the first removal copy the array, then compact the retained elements into it.
        for (i in indices) {
            val element = elements[i]

            if (predicate(element)) {
                if (!modified) {
                    modified = true
                    newElements = elements.copyOf()
                    // Slots before i are already kept in place, so compaction resumes at the first
                    // removed slot.
                    count = i
                }
            } else if (modified) {
                newElements[count++] = element
            }
        }

        // If no elements were removed, the resulting array will be the same size as the original.
        if (count == elements.size) return this
        // If no elements were retained, then return the empty collection.
        if (count == 0) return EmptyVector

        // Copy the retained elements into a correctly sized buffer.
        newElements = newElements.copyOfRange(0, count)

        return SmallPersistentVector(newElements)
    }

    override fun get(index: Int): Any? {
        checkElementIndex(index, size)
        return elements[index]
    }

    override fun set(index: Int, element: Any?): AbstractPersistentList {
        checkElementIndex(index, elements.size)

        val newElements = elements.copyOf()
        newElements[index] = element

        return SmallPersistentVector(newElements)
    }

    /**
     * Matches by equals and returns -1 when absent.
     */
    override fun indexOf(element: Any?): Int = elements.indexOf(element)

    override fun lastIndexOf(element: Any?): Int = elements.lastIndexOf(element)

    override fun listIterator(index: Int): ListIterator<Any?> {
        checkPositionIndex(index, elements.size)
        return PersistentListIterator(elements, index, elements.size)
    }

    override fun builder(): PersistentListBuilder = PersistentListBuilder(this, null, elements, 0)

    companion object {
        // Shared by every removal that leaves nothing.
        val EmptyVector: SmallPersistentVector = SmallPersistentVector(emptyArray())
    }
}
