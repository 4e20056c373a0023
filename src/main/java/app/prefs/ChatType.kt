/*
 * Send mode for messages to several recipients; fromValue maps a stored name back to a constant,
 * falling back to GROUP.
 */
package app.prefs

/** How a message to several recipients is sent; stored by constant name. */
enum class ChatType {
    GROUP, INDIVIDUAL;

    companion object {
        /** The constant of that name; unknown names give GROUP, the default mode. */
        fun fromValue(value: String): ChatType = entries.find { it.name == value } ?: GROUP
    }
}
