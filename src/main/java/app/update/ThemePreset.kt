package app.update

import com.message.app.R

/**
 * Notification / launcher icon choice, stored by key ("bubbles" when unset). Only the entry
 * the telephony code needs so far; the launcher-icon work owns the full list.
 */
enum class ThemePreset(val key: String, val iconRes: Int) {
    BUBBLES("bubbles", R.drawable.ic_notification_sync)
}
