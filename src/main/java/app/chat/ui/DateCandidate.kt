/*
 * Pairs a date with an integer range and three flags that default to false.
 */
package app.chat.ui

import java.time.LocalDate

internal data class DateCandidate(val range: IntRange, val date: LocalDate, val isTonight: Boolean = false, val needsContext: Boolean = false, val needsAnchor: Boolean = false)
