/*
 * Scans free-form message text for the first date it can place on a calendar, optionally joined
 * with a time of day, and offers a chip that shows it. parseFirstDate runs five pattern groups
 * over the text: today-style keywords, weekdays, numeric dates, and month-day and day-month
 * phrases. Each hit becomes a DateCandidate resolved against a reference day. Candidates are
 * walked from the leftmost; each tries to claim an adjacent time, and vague ones are dropped
 * unless a time, year, preposition or event word supports them. The first survivor becomes a
 * DetectedEvent, which renderDateLabel formats with the platform date utilities.
 */
package app.chat.ui

import app.ui.compose.rememberHapticFeedback
import android.text.format.DateUtils
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.Icon
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.Year
import java.time.ZoneId

object NaturalDateParser {

    private val todayPattern = Regex(
        "\\b(today|tonight|tomorrow)\\b",
        RegexOption.IGNORE_CASE,
    )
    private val weekdayPattern = Regex(
        "\\b(?:(next)\\s+)?(monday|tuesday|wednesday|thursday|friday|saturday|sunday)\\b",
        RegexOption.IGNORE_CASE,
    )
    /**
     * Keyword and weekday hits that have no time are kept only when one of these words appears
     * anywhere in the text.
     */
    private val eventPattern = Regex(
        "\\b(?:" +
                "app(?:ointmen)?t|meet(?:ing|up)?|dinner|lunch|breakfast|brunch|coffee|party|game|practice|class|lesson|interview|reservation|rsvp|" +
                "due|deadline|visit|checkup|check-up|dentist|doctor|vet|recital|rehearsal|concert|show|movie|" +
                "flight|pick\\s?up|drop\\s?off|call|event|schedule[sd]?|scheduling|plan(?:s|ned|ning)?|see\\s+you|" +
                "birthday|bday|wedding|shift|shower|graduation|potluck|bbq|playdate|sleepover|" +
                "tryouts?|tournament|starts?|begins?|arriv(?:e|es|ing)|leav(?:e|es|ing)|come\\s+over|stop\\s+by|" +
                "expires?|open(?:s|ing)?|closes?" +
                ")\\b",
        RegexOption.IGNORE_CASE,
    )
    /**
     * The month comes first, then the day, with an optional two- or four-digit year; the
     * look-arounds stop it from matching inside longer runs of digits, dots or slashes.
     */
    private val numericDatePattern = Regex(
        "(?<![/\\d.])(\\d{1,2})/(\\d{1,2})(?:/(\\d{4}|\\d{2}))?(?![/\\d])",
    )
    /**
     * Because it is anchored at the end and tested against the text before a numeric date, it
     * succeeds only when one of these words sits directly in front of the date, as in "due 5/3".
     */
    private val prepositionPattern = Regex(
        "\\b(?:on|by|due|until|til|till|before|after|from|to|for|starting|through|thru)\\s+$",
        RegexOption.IGNORE_CASE,
    )

    private val monthDayPattern = Regex(
        "\\b(jan(?:uary)?|feb(?:ruary)?|mar(?:ch)?|apr(?:il)?|may|jun(?:e)?|jul(?:y)?|aug(?:ust)?|sep(?:t|tember)?|oct(?:ober)?|nov(?:ember)?|dec(?:ember)?)\\.?" +
                "\\s+(\\d{1,2})(?!\\d)(st|nd|rd|th)?" +
                "(?:,?\\s+(\\d{4})(?!\\d))?",
        RegexOption.IGNORE_CASE,
    )
    private val dayMonthPattern = Regex(
        "\\b(\\d{1,2})(st|nd|rd|th)?\\s+" +
                "(jan(?:uary)?|feb(?:ruary)?|mar(?:ch)?|apr(?:il)?|may|jun(?:e)?|jul(?:y)?|aug(?:ust)?|sep(?:t|tember)?|oct(?:ober)?|nov(?:ember)?|dec(?:ember)?)\\b" +
                "(?:,?\\s+(\\d{4})(?!\\d))?",
        RegexOption.IGNORE_CASE,
    )
    private val ambiguousMonthWords = setOf("may", "march")

    // "may" and "march" are also ordinary words; accept them only with a suffix, a year or capitalization
    private fun isMonthMatchAllowed(word: String, hasThNd: Boolean, hasYear: Boolean): Boolean {
        if (word.lowercase() !in ambiguousMonthWords) return true
        if (hasThNd || hasYear) return true
        // For example, "March 3" passes through its capital letter and "may 3rd" through its
        // suffix, while "may 3" is rejected.
        return word.any { it.isUpperCase() }
    }

    // Time following a date
    private val timeOfDayPattern = Regex(
        "[\\s,]{0,3}(?:at\\s+|@\\s*)?" +
                "(?:" +
                "(noon)\\b|(midnight)\\b|" +
                "(\\d{1,2})(?::([0-5]\\d))?\\s*([ap])\\.?m\\b\\.?|" +
                "(\\d{1,2}):([0-5]\\d)\\b" +
                ")",
        RegexOption.IGNORE_CASE,
    )

    // Time directly preceding a date
    private val trailingTimePattern = Regex(
        "(?:\\bat\\s+|@\\s*)?" +
                "(?:" +
                "(noon)\\b|(midnight)\\b|" +
                "(\\d{1,2})(?::([0-5]\\d))?\\s*([ap])\\.?m\\b\\.?|" +
                "(\\d{1,2}):([0-5]\\d)\\b" +
                ")[\\s,]{0,3}(?:on\\s+)?$",
        RegexOption.IGNORE_CASE,
    )

    /**
     * The month number is the index plus one, looked up by the first three letters of the matched
     * word, so "Sept" and "september" both map to 9.
     */
    private val monthAbbreviations =
        listOf("jan", "feb", "mar", "apr", "may", "jun", "jul", "aug", "sep", "oct", "nov", "dec")

    /**
     * Returns null for blank text or when no candidate survives; a null zone means the device
     * default, which also converts the chosen date to epoch milliseconds.
     */
    fun parseFirstDate(text: String, referenceTimeMillis: Long, zone: ZoneId?): DetectedEvent? {
        if (text.isBlank()) return null
        val zone = zone ?: ZoneId.systemDefault()
        val today = Instant.ofEpochMilli(referenceTimeMillis).atZone(zone).toLocalDate()
        val candidates = mutableListOf<DateCandidate>()
        for (m in todayPattern.findAll(text)) {
            val kw = m.groupValues[1].lowercase()
            val date = if (kw == "tomorrow") today.plusDays(1) else today
            // "tonight" resolves to today but is flagged so that it receives an evening default
            // time later; all three keywords still need an event word or a time.
            candidates.add(DateCandidate(m.range, date, kw == "tonight", needsAnchor = true))
        }
        for (m in weekdayPattern.findAll(text)) {
            val target = m.groupValues[2].uppercase()
            // This gives the days until the named weekday, from 0 to 6, and naming today's weekday
            // gives today. "next" adds seven more days, so on a Wednesday "friday" gives 2 and
            // "next friday" gives 9.
            var diff = (DayOfWeek.valueOf(target).value - today.dayOfWeek.value + 7) % 7
            if (m.groupValues[1].isNotEmpty()) {
                if (diff != 0) {
                    diff += 7
                } else {
                    diff += 7
                }
            }
            candidates.add(
                DateCandidate(
                    m.range,
                    today.plusDays(diff.toLong()),
                    isTonight = false,
                    needsAnchor = true,
                )
            )
        }
        for (m in numericDatePattern.findAll(text)) {
            val month = m.groupValues[1].toInt()
            val day = m.groupValues[2].toInt()
            val yearGroup = m.groupValues[3]
            var explicitYear: Int? = null
            if (yearGroup.isNotEmpty()) {
                val rawYear = yearGroup.toInt()
                explicitYear = if (yearGroup.length == 2) {
                    // Two-digit years more than 20 years ahead belong to the previous century
                    val expanded = 2000 + rawYear
                    // With a reference year of 2024 the cutoff is 2044, so "25" becomes 2025 and
                    // "50" becomes 1950.
                    if (expanded > today.year + 20) 1900 + rawYear else expanded
                } else {
                    rawYear
                }
            }
            val prefix = text.substring(0, m.range.start)
            val hasPreposition = prepositionPattern.containsMatchIn(prefix)
            val date = buildDate(month, day, explicitYear, today)
            if (date != null) {
                // A bare month/day with neither a year nor a leading preposition is kept only if a
                // time is found next to it.
                val ambiguous = explicitYear == null && !hasPreposition
                candidates.add(DateCandidate(m.range, date, false, needsContext = ambiguous))
            }
        }
        for (m in monthDayPattern.findAll(text)) {
            val monthWord = m.groupValues[1]
            val day = m.groupValues[2].toInt()
            val hasThNd = m.groupValues[3].isNotEmpty()
            val ySt = m.groupValues[4]
            val y = ySt.ifEmpty { null }?.toInt()
            if (!isMonthMatchAllowed(monthWord, hasThNd, y != null)) {
                continue
            }
            val month = monthAbbreviations
                .indexOf(monthWord.take(3).lowercase()) + 1
            val date = buildDate(month, day, y, today)
            if (date != null) {
                candidates.add(
                    DateCandidate(
                        m.range,
                        date,
                        false,
                        false
                    )
                )
            }
        }
        for (m in dayMonthPattern.findAll(text)) {
            val day = m.groupValues[1].toInt()
            val hasThNd = m.groupValues[2].isNotEmpty()
            val monthWord = m.groupValues[3]
            val ySt = m.groupValues[4]
            val y = ySt.ifEmpty { null }?.toInt()
            if (!isMonthMatchAllowed(monthWord, hasThNd, y != null)) {
                continue
            }
            val month = monthAbbreviations
                .indexOf(monthWord.take(3).lowercase()) + 1
            val date = buildDate(month, day, y, today)
            if (date != null) {
                candidates.add(
                    DateCandidate(
                        m.range,
                        date,
                        false,
                        false
                    )
                )
            }
        }
        // Making this lazy means the large event regex runs at most once, and only when a
        // candidate without a time needs an anchor.
        val hasEventWord = lazy {
            eventPattern.containsMatchIn(text)
        }
        // Sorting by start position makes the leftmost date win, whichever pattern found it; the
        // sort is stable, so hits with equal starts keep the order of the pattern loops.
        candidates.sortWith(compareBy<DateCandidate> { it.range.start })
        for (candidate in candidates) {
            var start = candidate.range.start
            var end = candidate.range.endInclusive + 1
            var time: LocalTime? = null
            // matchAt accepts only a time that begins exactly where the date ends, after at most
            // three spaces or commas, as in "Friday at 7pm"; a successful parse widens the span to
            // include it.
            val trailing = timeOfDayPattern.matchAt(text, end)
            if (trailing != null) {
                time = parseTimeOfDay(trailing)
                if (time != null) {
                    end = trailing.range.endInclusive + 1
                }
            }
            if (time == null) {
                val head = text.substring(0, start)
                // Otherwise a time must end right before the date, as in "3pm on Friday"; the end
                // anchor on the preceding text ignores earlier, unrelated times.
                val backward = trailingTimePattern.find(head)
                if (backward != null) {
                    time = parseTimeOfDay(backward)
                    if (time != null) {
                        start = backward.range.start
                    }
                }
            }
            if (time == null && (candidate.needsContext || (candidate.needsAnchor && !hasEventWord.value))) {
                continue
            }
            if (time == null && candidate.isTonight) {
                // "tonight" without an explicit time defaults to 7 PM.
                time = LocalTime.of(19, 0)
            }
            val date = candidate.date
            // The returned text covers the date plus any attached time, and the flag tells the
            // chip whether to show a clock time.
            return if (time != null) {
                DetectedEvent(
                    text.substring(start, end),
                    date.atTime(time).atZone(zone).toInstant().toEpochMilli(),
                    true,
                )
            } else {
                // A date-only result points at local midnight in the zone.
                DetectedEvent(
                    text.substring(start, end),
                    date.atStartOfDay(zone).toInstant().toEpochMilli(),
                    false,
                )
            }
        }
        return null
    }

    /**
     * Both time patterns number their groups the same way: 1 is noon, 2 is midnight, 3 to 5 are a
     * twelve-hour value with optional minutes and its a or p letter, and 6 and 7 are the hour and
     * minutes of a colon time.
     */
    private fun parseTimeOfDay(match: MatchResult): LocalTime? {
        val g = match.groupValues
        return when {
            g[1].isNotEmpty() -> LocalTime.NOON
            g[2].isNotEmpty() -> LocalTime.MIDNIGHT
            g[3].isNotEmpty() -> {
                val hour12 = g[3].toInt()
                if (hour12 < 1 || hour12 > 12) return null
                val minute = g[4].ifEmpty { null }?.toInt() ?: 0
                val pm = g[5].endsWith("p", ignoreCase = true)
                // For example, "7pm" gives 7 + 12 = 19, "12am" gives 0 and "12pm" gives 12; hours
                // outside 1..12 yield null, so the candidate gets no time.
                LocalTime.of(hour12 % 12 + if (pm) 12 else 0, minute)
            }

            g[6].isNotEmpty() -> {
                val hour = g[6].toInt()
                if (hour > 23) return null
                // Bare hours 1..7 are read as afternoon/evening
                val adjusted = if (hour in 1..7) hour + 12 else hour
                LocalTime.of(adjusted, g[7].toInt())
            }

            else -> null
        }
    }

    private fun buildDate(month: Int, day: Int, year: Int?, today: LocalDate): LocalDate? {
        // This rejects impossible ranges early; finer cases such as 4/31 fail inside LocalDate.of
        // and become null.
        if (month !in 1..12 || day !in 1..31) return null
        if (year != null) {
            return try {
                LocalDate.of(year, month, day)
            } catch (_: Throwable) {
                null
            }
        }
        // A Feb 29 with no year goes to the next leap day not before today, searching up to eight
        // years ahead; the day after a leap day, this skips three common years and lands four
        // years on.
        if (month == 2 && day == 29) {
            var y = today.year
            val limit = today.year + 8
            while (y <= limit) {
                if (!Year.isLeap(y.toLong())) {
                    y++
                    continue
                }
                val leapDay = LocalDate.of(y, 2, 29)
                if (!leapDay.isBefore(today)) return leapDay
                y++
            }
            return null
        }
        return try {
            val date = LocalDate.of(today.year, month, day)
            // A date without a year that has already passed this year rolls to next year, so with
            // today in June "3/5" means March 5 of the following year; today itself counts as not
            // passed.
            if (date.isBefore(today)) date.plusYears(1L) else date
        } catch (_: Throwable) {
            null
        }
    }

    @Composable
    fun renderDateLabel(
        event: DetectedEvent,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        val context = LocalContext.current
        val haptic = rememberHapticFeedback()
        // The label is recomputed only when the start or the time flag changes, and the clock time
        // appears only when the event has one.
        val label = remember(event.startMillis, event.hasTime) {
            DateUtils.formatDateTime(
                context, event.startMillis,
                DateUtils.FORMAT_SHOW_DATE or
                        DateUtils.FORMAT_ABBREV_MONTH or
                        (if (event.hasTime) DateUtils.FORMAT_SHOW_TIME else 0)
            )
        }
        SuggestionChip(
            onClick = {
                haptic.performFeedback(0)
                onClick()
            },
            label = { Text(label) },
            modifier = modifier,
            icon = { Icon(Icons.Default.DateRange, contentDescription = null) },
        )
    }
}
