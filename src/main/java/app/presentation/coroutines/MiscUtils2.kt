/*
 * Groups small unrelated helpers: Compose modifier and corner-radius utilities, a check for
 * whether app tracing is on, duration formatting, and a date-time parser. The parser splits text
 * into tokens with findCharIndex, matches each token against the DatePatterns patterns, and checks
 * the result before building a calendar time. The only shared state is the reflection cache that
 * isTraceEnabled fills on first use before API level Q.
 */
package app.presentation.coroutines

import android.os.Build
import android.os.Trace
import android.util.Log
import androidx.compose.foundation.BorderModifierNodeElement
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import app.cookies.DatePatterns
import app.futures.ConversationUpdates
import app.io.CloseUtils
import app.mutation.ScrollPriority
import app.pool.NamedTask
import app.pool.PoolLog
import app.pool.TaskTag
import app.scroll.Scroller
import app.tracing.PlatformTrace
import app.worker.TracedTask
import app.worker.WorkerTracer
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import java.util.concurrent.Executor
import kotlin.math.max

@Suppress("DEPRECATION", "PrivateApi")
object MiscUtils2 {
    /**
     * Read only after isTraceEnabled has cached isTagEnabledMethod, which gates both lookups.
     */
    var traceTagApp = 0L
    var isTagEnabledMethod: Method? = null
    var beginAsyncSectionMethod: Method? = null
    var endAsyncSectionMethod: Method? = null

    fun logFine(task: NamedTask, coroutineLauncher: TaskTag, message: String) {
        // padEnd widens short messages to 22 characters so task names line up, but never cuts
        // longer ones.
        PoolLog.logger.fine(coroutineLauncher.prefix + " " + message.padEnd(22) + ": " + task.name)
    }
    fun Modifier.border(width: Dp, color: Color, shape: Shape): Modifier
    = this.then(BorderModifierNodeElement(width, SolidColor(color), shape))

    fun Modifier.withClip(shape: Shape): Modifier = this.graphicsLayer(shape = shape, clip = true)

    fun Modifier.withoutClip(): Modifier = this.graphicsLayer(clip = false)
    const val MODE_NONE = 0
    const val FLAG_NONE = 0
    const val PRIORITY_NONE = 0
    /**
     * toIndex equal to size passes, since toIndex is an exclusive end.
     */
    fun checkToIndex(toIndex: Int, size: Int) {
        if (toIndex > size) throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
    }

    /**
     * The condition marks token characters: control characters other than tab, chars from 127 up,
     * digits, letters and ':'. With ignore false it returns the first token character, and with
     * ignore true the first delimiter. It returns end if none is found, e.g. "12 Mar" from 0 with
     * ignore true gives 2.
     */
    fun findCharIndex(text: String, start: Int, end: Int, ignore: Boolean): Int {
        for (i in start..<end) {
            val currentChar = text[i]
            if (((currentChar < ' ' && currentChar != '\t') || currentChar >= 127.toChar() ||
                    currentChar in '0'..'9' || currentChar in 'a'..'z' || currentChar in 'A'..'Z' ||
                    currentChar == ':') != ignore) return i
        }
        return end
    }

    /**
     * Rounds to the nearest unit and pads to six characters. Negative values subtract half because
     * integer division truncates toward zero. The thresholds move up a unit before rounding
     * reaches 1000: 999_499 gives 999 µs but 999_500 gives "  1 ms". "s " carries a space to match
     * two-letter units.
     */
    fun formatDuration(duration: Long): String {
        return "%6s".format(
            when {
                duration <= -999_500_000 -> "${(duration - 500_000_000) / 1_000_000_000} s "
                duration <= -999_500 -> "${(duration - 500_000) / 1_000_000} ms"
                duration <= 0 -> "${(duration - 500) / 1_000} \u00b5s"
                duration < 999_500 -> "${(duration + 500) / 1_000} \u00b5s"
                duration < 999_500_000 -> "${(duration + 500_000) / 1_000_000} ms"
                else -> "${(duration + 500_000_000) / 1_000_000_000} s "
            }
        )
    }

    /**
     * A RuntimeException cause is rethrown as is and any other cause is wrapped. Lookup failures
     * are only logged, so the caller falls back.
     */
    fun handleReflectionException(methodName: String, e: Exception) {
        if (e is InvocationTargetException) {
            when (val cause = e.cause) {
                is RuntimeException -> throw cause
                else -> throw RuntimeException(cause)
            }
        } else Log.v("Trace", "Unable to call " + methodName + " via reflection", e)
    }

    fun isTraceEnabled(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return PlatformTrace.isEnabled()
        }
        try {
            if (isTagEnabledMethod == null) {
                // If getField succeeds but getMethod throws, the method stays null and the next
                // call repeats both lookups.
                traceTagApp = Trace::class.java.getField("TRACE_TAG_APP").getLong(null)
                isTagEnabledMethod = Trace::class.java.getMethod("isTagEnabled", Long::class.javaPrimitiveType)
            }
            return isTagEnabledMethod!!.invoke(null, traceTagApp) as Boolean
        } catch (e: Exception) {
            handleReflectionException("isTagEnabled", e)
            // Reached only when handleReflectionException logged instead of throwing.
            return false
        }
    }

    /**
     * True only when all eight radius components equal topLeft.x.
     */
    fun isUniformCornerRadius(roundRect: RoundRect): Boolean {
        val topLeft = roundRect.topLeftCornerRadius
        return topLeft.x == topLeft.y &&
            topLeft.x == roundRect.topRightCornerRadius.x &&
            topLeft.x == roundRect.topRightCornerRadius.y &&
            topLeft.x == roundRect.bottomRightCornerRadius.x &&
            topLeft.x == roundRect.bottomRightCornerRadius.y &&
            topLeft.x == roundRect.bottomLeftCornerRadius.x &&
            topLeft.x == roundRect.bottomLeftCornerRadius.y
    }

    fun runTraced(tracer: WorkerTracer, label: String, executor: Executor, block: () -> Unit): WorkerTracer {
        ConversationUpdates.start(TracedTask(executor, tracer, label, block, androidx.lifecycle.E_2(0)))
        // Returns a fresh WorkerTracer, not the tracer passed in.
        return WorkerTracer()
    }

    /**
     * Date parsing heuristic.
     */
    fun parseDateTime(limit: Int, decoded: String): Long {
        // -1 means not yet seen, so only the first matching token fills each field.
        var year = -1
        var month = -1
        var day = -1
        var hour = -1
        var minute = -1
        var second = -1
        var start = findCharIndex(decoded, 0, limit, false)
        val tokenizer = DatePatterns.TIME_PATTERN.matcher(decoded)
        while (start < limit) {
            // The token spans start up to the next delimiter, exclusive.
            val end = findCharIndex(decoded, start + 1, limit, true)
            tokenizer.region(start, end)
            // Branches are tried in order, and the first whose field is still unset and whose
            // pattern matches wins, so an ambiguous token goes to the earliest kind.
            when {
                // Hour:Minutes:Seconds
                (hour == -1) && tokenizer.usePattern(DatePatterns.TIME_PATTERN).matches() -> {
                    hour = tokenizer.group(1).toInt()
                    minute = tokenizer.group(2).toInt()
                    second = tokenizer.group(3).toInt()
                }

                // Day of Month
                (day == -1) && tokenizer.usePattern(DatePatterns.DAY_OF_MONTH_PATTERN).matches() -> day = tokenizer.group(1).toInt()

                // Month, from the position of its name in the pattern
                (month == -1) && DatePatterns.MONTH_PATTERN.let {
                        // The month comes from where the matched name sits in the pattern's source
                        // text, divided by 4. It is lowered by one for Calendar.MONTH.
                        tokenizer.usePattern(it).matches() }
                -> month = DatePatterns.MONTH_PATTERN.pattern().indexOf(
                tokenizer.group(1).lowercase(Locale.US)
            ) / 4

                // Year
                (year == -1) && tokenizer.usePattern(DatePatterns.YEAR_PATTERN).matches()
                -> year = tokenizer.group(1).toInt()
            }
            // end is a delimiter or limit, so the scan for the next token starts after it.
            start = findCharIndex(decoded, end + 1, limit, false)
        }
        // Two-digit years.
        year += 1900.takeIf { year in 70..99 } ?: 0
        year += 2000.takeIf { year in 0..69 } ?: 0
        // Each require throws IllegalArgumentException for a missing or out-of-range field.
        require(year >= 1601)
        require(month != -1)
        require(day in 1..31)
        require(hour in 0..23)
        require(minute in 0..59)
        require(second in 0..59)
        return GregorianCalendar(CloseUtils.timeZone).apply {
            // Non-lenient, so an impossible date such as 31 in a 30-day month throws when .time is
            // read instead of rolling over.
            isLenient = false
            this[Calendar.YEAR] = year
            this[Calendar.MONTH] = month - 1
            this[Calendar.DAY_OF_MONTH] = day
            this[Calendar.HOUR_OF_DAY] = hour
            this[Calendar.MINUTE] = minute
            this[Calendar.SECOND] = second
            // The calendar starts at the current time, so milliseconds must be cleared.
            this[Calendar.MILLISECOND] = 0
        }.time.time
    }

    suspend fun animateFloat(scroller: Scroller, target: Float): Float {
        var out = 0f
        scroller.scroll(ScrollPriority.Default) { out = target }
        // out stays 0f unless scroll ran the block.
        return out
    }

    /**
     * Both components shrink by amount, floored at zero: (5, 2) shrunk by 3 gives (2, 0).
     */
    fun CornerRadius.shrinkBy(amount: Float)
    = MiscUtils.packFloats(x.let { max(0f, it - amount) },
        y.let { max(0f, it - amount) }
    )

    // Keeps at most the first 127 characters.
    fun truncate(text: String): String {
        // A text of exactly 127 characters is returned unchanged.
        if (text.length <= 127) {
            return text
        }
        return text.substring(0, 127)
    }
}
