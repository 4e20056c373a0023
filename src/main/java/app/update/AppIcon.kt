package app.update

import com.message.app.R

/**
 * Launcher icon choice: each constant is one activity-alias of MainActivity, stored by its key.
 * BUBBLES is the alias the manifest enables by default.
 */
enum class AppIcon(val key: String, val aliasClassName: String, val iconRes: Int, val labelRes: Int) {
    BUBBLES("bubbles", "com.message.app.BubblesAlias", R.drawable.ic_launcher_bubbles, R.string.app_icon_bubbles),
    Blue("blue", "com.message.app.BlueAlias", R.drawable.ic_launcher_blue, R.string.app_icon_blue);

    companion object {
        /** Unknown or missing keys give the default BUBBLES. */
        fun fromKey(key: String?): AppIcon = entries.find { it.key == key } ?: BUBBLES
    }
}
