/*
 * Wraps a list as an index-taking function that reads the element at the given position and always
 * returns null, so a call's only observable effect is the list's own bounds check.
 */
package app.newmessage.ui

class ListIndexAccessor(private val kind: Int, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Every branch, including else, does the same read and null return, so kind never changes
        // the result; for example, with three items and index 3, a standard list implementation
        // throws IndexOutOfBoundsException.
        when (kind) {
            0 -> { items[index]; return null }
            1 -> { items[index]; return null }
            2 -> { items[index]; return null }
            3 -> { items[index]; return null }
            4 -> { items[index]; return null }
            5 -> { items[index]; return null }
            6 -> { items[index]; return null }
            7 -> { items[index]; return null }
            8 -> { items[index]; return null }
            9 -> { items[index]; return null }
            10 -> { items[index]; return null }
            11 -> { items[index]; return null }
            12 -> { items[index]; return null }
            13 -> { items[index]; return null }
            14 -> { items[index]; return null }
            15 -> { items[index]; return null }
            16 -> { items[index]; return null }
            17 -> { items[index]; return null }
            else -> { items[index]; return null }
        }
    }
}
