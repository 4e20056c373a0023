/*
 * Builds the snooze bottom sheet for a message, along with the helpers it draws with.
 * showSnoozeDialog works out up to three preset times once and shows them as sideways-scrolling
 * chips labelled by formatSnoozeTime. Below them, two SnoozeOption rows lead to a custom time and
 * to the exact-scheduling path. Choices go out only through the caller's callbacks. Where the
 * sheet hides first, its hide animation runs in a coroutine, and the callbacks fire from that
 * job's completion handler, with onDismiss always before the selection callback.
 */
package app.chat.ui

import android.content.Context
import android.text.format.DateFormat
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.toEpochMillis
import app.ui.motion.rememberHaptics
import androidx.compose.material.icons.Icons.Outlined as AppIcon
import androidx.compose.material.icons.outlined.Alarm
import androidx.compose.material.icons.outlined.CalendarMonth
import androidx.compose.material.icons.outlined.EditCalendar
import com.message.app.R
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.ZoneId
import java.util.Date
import java.util.Locale

/**
 * Labels a time as a day plus a clock time through the snooze_until_format string. Days are
 * compared as calendar dates in the system zone, not as 24-hour spans. With now at 23:30 and a
 * target at 08:00 the next morning, the dates differ by one, so the tomorrow string is used even
 * though fewer than nine hours separate them.
 */
fun formatSnoozeTime(
    context: android.content.Context,
    timeMillis: Long,
    nowMillis: Long,
): String {
    val zone = ZoneId.systemDefault()
    val today = Instant.ofEpochMilli(nowMillis).atZone(zone).toLocalDate()
    val targetDate = Instant.ofEpochMilli(timeMillis).atZone(zone).toLocalDate()
    val daysAfter = targetDate.toEpochDay() - today.toEpochDay()
    // Only gaps of 0 and 1 get named days. Every other gap, including negative ones for past
    // times, shows an abbreviated weekday, month and day in the default locale.
    val day = when (daysAfter) {
        0L -> context.getString(R.string.reminder_day_today)
        1L -> context.getString(R.string.reminder_day_tomorrow)
        else -> SimpleDateFormat("EEE, MMM d", Locale.getDefault()).format(Date(timeMillis))
    }
    // getTimeFormat follows the device's 12- or 24-hour setting, so the time part matches the
    // system clock style.
    val time = DateFormat.getTimeFormat(context).format(Date(timeMillis))
    return context.getString(R.string.snooze_until_format, day, time)
}

/**
 * Full-width tappable card with a 40dp tinted icon tile on the left and a title over a subtitle
 * filling the rest. Both texts set softWrap = false, so long strings stay on one line instead of
 * wrapping.
 */
@Composable
fun SnoozeOption(
    icon: ImageVector, title: String, subtitle: String, onClick: () -> Unit
) {
    Surface(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12),
        color = MaterialTheme.colorScheme.surfaceContainerHigh,
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(12.dp)
        ) {
            Surface(
                shape = RoundedCornerShape(8),
                color = SendArrowBlue.copy(alpha = 0.12f),
                modifier = Modifier.size(40.dp)
            ) {
                Icon(
                    icon, null,
                    tint = SendArrowBlue,
                    modifier = Modifier
                        .padding(10.dp)
                        .fillMaxSize()
                )
            }
            // weight(1f) gives the text column all the width left over after the icon tile.
            Column(Modifier.weight(1f)) {
                Text(
                    title, softWrap = false, style = TextStyle(
                        fontSize = 15.sp, fontWeight = FontWeight.SemiBold
                    )
                )
                Text(
                    subtitle, softWrap = false, style = TextStyle(
                        fontSize = 11.5.sp, color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                )
            }
        }
    }
}

/**
 * Shows the snooze sheet. messagePreview appears as one ellipsized line, and highlight only
 * changes its tint. canScheduleExact decides which icon, strings and callback the second option
 * row uses.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
fun showSnoozeDialog(
    messagePreview: String,
    highlight: Boolean,
    canScheduleExact: Boolean,
    onTimeSelected: (SchedulePreset) -> Unit,
    onPickCustom: () -> Unit,
    onRequestExactPermission: () -> Unit,
    onDismiss: () -> Unit,
) {
    // skipPartiallyExpanded opens the sheet fully, with no half-height stop, and hide() animates
    // it closed from there.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    val appContext = LocalContext.current
    val haptics = rememberHaptics()
    // remember without keys builds the presets once while the sheet stays composed, so the list is
    // not rebuilt as the clock moves. Each candidate takes today's or tomorrow's date in the
    // system zone. Candidates less than 15 minutes ahead are dropped, and the first three of the
    // rest are kept. If the later-today time is only ten minutes away, it is dropped and the other
    // three remain. If all four pass, take(3) drops the tomorrow-evening slot.
    val slots = remember {
        val now = System.currentTimeMillis()
        val zone = ZoneId.systemDefault()
        val today = Instant.ofEpochMilli(now).atZone(zone).toLocalDate()
        listOf(
            SchedulePreset(ScheduleKind.LATER_TODAY, zone.toEpochMillis(today, 18)),
            SchedulePreset(ScheduleKind.TONIGHT, zone.toEpochMillis(today, 21)),
            SchedulePreset(
                ScheduleKind.TOMORROW_MORNING, zone.toEpochMillis(today.plusDays(1), 8)
            ),
            SchedulePreset(
                ScheduleKind.TOMORROW_EVENING, zone.toEpochMillis(today.plusDays(1), 18)
            ),
        ).filter { (it.timeMillis - now) >= 15 * 60_000L } // only slots at least 15 minutes ahead
            .take(3)
    }
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState) {
        // The bottom padding adds snooze_sheet_bottom_clearance to the fixed 24dp. Vertical
        // scrolling keeps every row reachable when the sheet is shorter than its content.
        Column(
            Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(
                    start = 20.dp,
                    end = 20.dp,
                    top = 16.dp,
                    bottom = 24.dp + dimensionResource(R.dimen.snooze_sheet_bottom_clearance),
                )
        ) {
            // Preview card showing the message text in a lightly tinted box; highlight raises the
            // tint alpha from 0.02 to 0.045.
            Surface(
                shape = RoundedCornerShape(20),
                shadowElevation = 1.dp,
                tonalElevation = 0.dp,
                modifier = Modifier
                    .padding(bottom = 16.dp)
                    .fillMaxWidth()
            ) {
                Column {
                    Surface(
                        shape = RoundedCornerShape(6),
                        color = SendArrowBlue.copy(
                            alpha = if (highlight) 0.045f else 0.02f
                        ),
                        modifier = Modifier
                            .padding(start = 10.dp, end = 10.dp, bottom = 10.dp)
                            .fillMaxWidth()
                    ) {
                        Column(Modifier.padding(horizontal = 10.dp, vertical = 8.dp)) {
                            Text(
                                messagePreview, maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                                style = TextStyle(
                                    fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant
                                )
                            )
                        }
                    }
                }
            }
            Text(
                text = stringResource(R.string.snooze_sheet_title),
                style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold),
            )
            Spacer(Modifier.height(12.dp))
            Row(Modifier.horizontalScroll(rememberScrollState())) {
                // Each chip has two gestures. A tap calls onTimeSelected at once, without hiding
                // the sheet or calling onDismiss. A long press gives haptic feedback, animates the
                // sheet closed, and only then calls onDismiss followed by onTimeSelected.
                slots.forEach { slot ->
                    Surface(
                        shape = RoundedCornerShape(28),
                        border = BorderStroke(
                            1.dp, MaterialTheme.colorScheme.outline
                            .copy(alpha = 0.4f)
                        ),
                        color = MaterialTheme.colorScheme.surfaceVariant,
                        modifier = Modifier
                            .padding(end = 8.dp)
                            .combinedClickable(onLongClick = {
                                haptics.performLongPress()
                                scope.launch { sheetState.hide() }.invokeOnCompletion {
                                    // invokeOnCompletion also runs if the hide job is cancelled,
                                    // so these callbacks still fire when the animation is cut
                                    // short.
                                    onDismiss()
                                    onTimeSelected(slot)
                                }
                            }) {
                                onTimeSelected(slot)
                            }
                        ) {
                        Column(
                            Modifier.padding(
                                horizontal = 12.dp,
                                vertical = 8.dp
                            )
                        ) {
                            Text(
                                text = stringResource(slot.kind.labelRes), fontSize = 12.sp,
                                color = MaterialTheme.colorScheme.onSurface,
                                fontWeight = FontWeight.Medium
                            )
                            // The day label is recomputed against the current time on each
                            // recomposition, while the preset times themselves stay fixed from
                            // remember.
                            Text(
                                text = formatSnoozeTime(
                                    appContext, slot.timeMillis,
                                    System.currentTimeMillis()
                                ),
                                fontSize = 11.sp, color = MaterialTheme.colorScheme.onSurfaceVariant,
                                maxLines = 1, overflow = TextOverflow.Ellipsis
                            )
                        }
                    }
                }
            }
            Text(
                text = stringResource(R.string.snooze_sheet_long_press_hint),
                style = TextStyle(
                    fontSize = 11.sp,
                    color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.86f)
                )
            )
            Spacer(Modifier.height(12.dp))
            // Custom time row: once the hide job completes, onDismiss runs and then onPickCustom.
            SnoozeOption(
                AppIcon.EditCalendar,
                stringResource(R.string.custom_option_title),
                stringResource(R.string.custom_option_subtitle)
            ) {
                scope.launch { sheetState.hide() }
                    .invokeOnCompletion {
                        onDismiss()
                        onPickCustom()
                    }
            }
            // When exact scheduling is allowed, this row shows the calendar icon and strings and,
            // like the custom row, ends in onPickCustom. Otherwise it shows the alarm icon and
            // fallback strings and ends in onRequestExactPermission.
            SnoozeOption(
                if (canScheduleExact) AppIcon.CalendarMonth else AppIcon.Alarm,
                stringResource(
                    if (canScheduleExact) R.string.calendar_option_title
                    else R.string.calendar_fallback_option_title
                ),
                stringResource(
                    if (canScheduleExact) R.string.calendar_option_subtitle
                    else R.string.calendar_fallback_option_subtitle
                )
            ) {
                scope.launch { sheetState.hide() }
                    .invokeOnCompletion {
                        onDismiss()
                        if (canScheduleExact) onPickCustom()
                        else onRequestExactPermission()
                    }
            }
        }
    }
}
