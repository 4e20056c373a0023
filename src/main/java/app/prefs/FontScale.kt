/*
 * Text size choices; DEFAULT names MEDIUM as the size used when unset.
 */
package app.prefs

/** Message text size choice; stored by constant name. */
enum class FontScale {
    SMALL, MEDIUM, LARGE, EXTRA_LARGE;

    companion object {
        val DEFAULT = MEDIUM
    }
}
