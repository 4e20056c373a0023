package app.chat.ui

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import com.message.app.R

/** The preset slots of the schedule sheet (SnoozeDialogs), each with its chip label. */
enum class ScheduleKind(@StringRes val labelRes: Int) {
    LATER_TODAY(R.string.schedule_later_today),
    TONIGHT(R.string.schedule_tonight),
    TOMORROW_MORNING(R.string.schedule_tomorrow_morning),
    TOMORROW_EVENING(R.string.schedule_tomorrow_evening),
}

/** Accent of the schedule sheet's icons and preview (the Blue theme preset's accent, app/theme2/ThemePresets). */
val SendArrowBlue = Color(0xFF1E4976)
