/*
 * Formats millisecond timestamps for conversation lists and single messages, picking coarser
 * formats as a message ages.
 */
package com.message.app.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

object TimeUtils {

    const val MMS_DATE_MULTIPLIER = 1000L

    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own instance, with the default
     * locale read when that thread first uses it.
     */
    private val timeFormat = ThreadLocal.withInitial { SimpleDateFormat("h:mm a", Locale.getDefault()) }
    private val dayFormat = ThreadLocal.withInitial { SimpleDateFormat("EEE", Locale.getDefault()) }
    private val dateFormat = ThreadLocal.withInitial { SimpleDateFormat("MMM d", Locale.getDefault()) }

    fun formatConversationTimestamp(timestamp: Long): String {
        val now = System.currentTimeMillis()
        // A future timestamp gives a negative diff and shows "Now"; a diff of 90 minutes passes
        // the hour check and shows the clock time, such as "3:05 PM".
        val diff = now - timestamp

        return when {
            diff < TimeUnit.MINUTES.toMillis(1) -> "Now"
            diff < TimeUnit.HOURS.toMillis(1) -> "${TimeUnit.MILLISECONDS.toMinutes(diff)}m"
            diff < TimeUnit.DAYS.toMillis(1) -> timeFormat.get()!!.format(Date(timestamp))
            diff < TimeUnit.DAYS.toMillis(7) -> dayFormat.get()!!.format(Date(timestamp))
            else -> dateFormat.get()!!.format(Date(timestamp))
        }
    }

    fun formatMessageTimestamp(timestamp: Long): String {
        return timeFormat.get()!!.format(Date(timestamp))
    }
}
