package app.ui.compose

import java.time.LocalDate
import java.time.ZoneId

/** The instant, in epoch millis, of [hour]:00 on [date] in this zone. */
fun ZoneId.toEpochMillis(date: LocalDate, hour: Int): Long =
    date.atTime(hour, 0).atZone(this).toInstant().toEpochMilli()
