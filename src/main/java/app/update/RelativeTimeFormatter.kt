package app.update

import java.text.DateFormat

/** Date formats shared by the message screens; DateFormat is not thread-safe, so one per thread. */
object RelativeTimeFormatter {
    /** Medium date with short time in the device locale, as the message details show it. */
    val dateTimeFormat: ThreadLocal<DateFormat> =
        ThreadLocal.withInitial { DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT) }
}
