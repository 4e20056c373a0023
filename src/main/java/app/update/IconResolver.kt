/*
 * Looks up an AppIcon by its key and falls back to BUBBLES when no entry matches.
 */
package app.update

class IconResolver {
    companion object {
        fun findByKey(key: String): AppIcon =
            AppIcon.entries.find { it.key == key } ?: AppIcon.BUBBLES
    }
}
