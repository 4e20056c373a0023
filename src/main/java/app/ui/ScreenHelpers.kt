package app.ui

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.res.Resources
import android.database.Cursor
import android.database.sqlite.SQLiteException
import android.net.Uri
import android.view.inputmethod.ExtractedText
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.addCallback
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.resolveDefaults
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.round
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavDestination
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.work.WorkInfo
import androidx.work.impl.WorkManagerImpl
import com.message.app.presentation.viewmodel.SearchViewModel
import com.message.app.presentation.viewmodel.TrashViewModel
import common.rememberReduceMotion
import effects.Operation
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.nio.CharBuffer
import java.nio.charset.Charset
import java.nio.charset.CodingErrorAction
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TreeMap
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.math.ceil
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList
import model.Conversation
import app.messages.Message
import model.SearchMatch
import state.MutationErrors
import time.TimeFormatter
import util.rememberHaptics
import widgets.EmptyStateContent

abstract class ScreenHelpers() {

    /**
     * The operation argument is neither stored nor used; this constructor behaves the same as the
     * no-argument one.
     */
    constructor(operation: Operation) : this()

    open fun isAvailable(): Boolean = throw NullPointerException()

    abstract fun setActive(active: Boolean)

    abstract fun setHidden(hidden: Boolean)

    companion object {

        const val DEFAULT_MODE = 0
        const val DEFAULT_FLAGS = 0

        /** Encodes a millisecond count as a raw duration value (lowest bit marks millisecond units). */
        fun encodeInfinite(l: Long): Long = (l shl 1) + 1L

        // Converts milliseconds to the raw long form that encodeInfinite also produces. Inside the
        // checked range, the value is scaled to nanoseconds and shifted left so the lowest bit
        // stays 0; for example, 1500 becomes (1500 * 1000000) shl 1 = 3000000000. Outside that
        // range, the value is clamped and passed to encodeInfinite, which sets the lowest bit.
        fun millisToDuration(l: Long): Long {
            return if (-4611686018426L <= l && l < 4611686018427L) {
                (l * 1000000) shl 1
            } else {
                val millis = l.coerceIn(-4611686018427387903L, 4611686018427387903L)
                encodeInfinite(millis)
            }
        }

        fun intEquals(first: Int, second: Int): Boolean = first == second

        fun valueEquals(first: Int, second: Int): Boolean = first == second

        // Ids at or below 0xFFFFFF come back as their decimal text, so 42 gives "42". Larger ids
        // are looked up by resource name, and the decimal text is used as a fallback when the
        // lookup throws NotFoundException.
        fun resourceIdToName(context: Context, resId: Int): String = if (resId <= 0xFFFFFF) {
            resId.toString()
        } else {
            try {
                context.resources.getResourceName(resId)
            } catch (e: Resources.NotFoundException) {
                resId.toString()
            }
        }

        // The sequence is lazy, starts with the destination itself and follows parent links. It
        // ends after the first destination whose parent is null.
        fun hierarchy(destination: NavDestination): Sequence<NavDestination> =
            generateSequence(destination) { it.parent }

        // Returns null only when showLowMemory accepts the exception. Any other SQLiteException is
        // rethrown from showLowMemory after it has been logged here.
        fun safeInsert(context: Context, resolver: ContentResolver, uri: Uri, values: ContentValues): Uri? = try {
            resolver.insert(uri, values)
        } catch (e: SQLiteException) {
            android.util.Log.e("SqliteWrapper", "Catch a SQLiteException when insert: ", e)
            showLowMemory(context, e)
            null
        }

        fun <T> unwrapIntercepted(c: Continuation<T>): Continuation<T> = c.intercepted()

        // The block runs lazily. It only advances to its next yield when the iterator is asked for
        // another element.
        fun <T> sequenceIterator(block: suspend SequenceScope<T>.() -> Unit): Iterator<T> = iterator(block)

        /** Parses a whole-number component, saturating overlong digit runs to the Long range. */
        fun parseLongComponent(s: String): Long {
            // Strings longer than 16 characters after the optional sign are not passed to toLong
            // if every one of those characters is a digit. They saturate instead, so a 20-digit
            // run of nines gives Long.MAX_VALUE, or Long.MIN_VALUE with a leading '-'. Any other
            // input goes to toLong after a leading '+' is dropped, so "+123" gives 123, while an
            // empty string or one with non-digits throws NumberFormatException.
            val length = s.length
            val startIndex = if (length > 0 && s[0] in "+-") 1 else 0
            if (length - startIndex > 16) {
                if ((startIndex..s.lastIndex).all { s[it] in '0'..'9' }) {
                    return if (s[0] == '-') Long.MIN_VALUE else Long.MAX_VALUE
                }
            }
            return (if (s.startsWith("+")) s.drop(1) else s).toLong()
        }

        fun readBytes(file: File): ByteArray = file.readBytes()

        // Column indices are looked up once, and every row is read until the cursor is exhausted.
        // The result is sorted by the natural ordering of ForeignKeyWithSequence. The cursor is
        // not closed here; it stays owned by the caller.
        fun readForeignKeys(cursor: Cursor): List<TableInfo.ForeignKeyWithSequence> {
            val idColumnIndex = cursor.getColumnIndex("id")
            val seqColumnIndex = cursor.getColumnIndex("seq")
            val fromColumnIndex = cursor.getColumnIndex("from")
            val toColumnIndex = cursor.getColumnIndex("to")
            return buildList {
                while (cursor.moveToNext()) {
                    val id = cursor.getInt(idColumnIndex)
                    val seq = cursor.getInt(seqColumnIndex)
                    val from = cursor.getString(fromColumnIndex)
                    val to = cursor.getString(toColumnIndex)
                    add(TableInfo.ForeignKeyWithSequence(id, seq, from, to))
                }
            }.sorted()
        }

        /** Reads an index's columns and sort orders; returns null when the pragma lacks expected columns. */
        fun readIndexInfo(database: SupportSQLiteDatabase, name: String, unique: Boolean): TableInfo.Index? {
            // The use block closes the cursor on every exit, including the early null return.
            database.query("PRAGMA index_xinfo(`$name`)").use { cursor ->
                val seqnoColumnIndex = cursor.getColumnIndex("seqno")
                val cidColumnIndex = cursor.getColumnIndex("cid")
                val nameColumnIndex = cursor.getColumnIndex("name")
                val descColumnIndex = cursor.getColumnIndex("desc")
                if (seqnoColumnIndex == -1 || cidColumnIndex == -1 || nameColumnIndex == -1 || descColumnIndex == -1) {
                    return null
                }
                val columnsMap = TreeMap<Int, String>()
                val ordersMap = TreeMap<Int, String>()
                while (cursor.moveToNext()) {
                    // SQLite reports a negative cid for the rowid (-1) and for expression terms
                    // (-2), so only rows that refer to real table columns are kept.
                    if (cursor.getInt(cidColumnIndex) < 0) {
                        continue
                    }
                    val seq = cursor.getInt(seqnoColumnIndex)
                    val columnName = cursor.getString(nameColumnIndex)
                    val order = if (cursor.getInt(descColumnIndex) > 0) "DESC" else "ASC"
                    columnsMap[seq] = columnName
                    ordersMap[seq] = order
                }
                val columns = columnsMap.values.toList()
                val orders = ordersMap.values.toList()
                return TableInfo.Index(name, unique, columns, orders)
            }
        }

        fun requireNonNull(value: Any?, message: String) {
            if (value == null) throw NullPointerException(message)
        }

        fun resolveTextDefaults(style: TextStyle, direction: LayoutDirection): TextStyle =
            resolveDefaults(style, direction)

        // Each coordinate is rounded to the nearest integer.
        fun roundOffset(offset: Offset): IntOffset = offset.round()

        fun durationOf(value: Long, unit: DurationUnit): Duration = value.toDuration(unit)

        // Always reports the whole text, never a partial change. A partialStartOffset of -1 means
        // the full content is being sent, and partialEndOffset covers its full length.
        fun toExtractedText(value: TextFieldValue): ExtractedText {
            val text = ExtractedText()
            val content = value.text
            text.text = content
            text.startOffset = 0
            text.partialEndOffset = content.length
            text.partialStartOffset = -1
            // min and max put a reversed selection, where the anchor is after the cursor, into
            // ascending order.
            text.selectionStart = value.selection.min
            text.selectionEnd = value.selection.max
            // The single-line flag is set only when the text has no newline character.
            text.flags = if ('\n' !in value.text) ExtractedText.FLAG_SINGLE_LINE else 0
            return text
        }

        fun <T> toPersistentList(list: List<T>): PersistentList<T> = list.toPersistentList()

        // Runs the block on the current thread without a dispatcher. The return value is either
        // the block's result or the COROUTINE_SUSPENDED marker, in which case completion is
        // resumed later.
        fun <R, T> startSuspendBlock(block: suspend R.() -> T, receiver: R, completion: Continuation<T>): Any? =
            block.startCoroutineUninterceptedOrReturn(receiver, completion)

        fun writeBytes(file: File, bytes: ByteArray) {
            file.writeBytes(bytes)
        }

        /** Writes [text] in chunks so long strings are not encoded into one large array. */
        fun writeText(stream: FileOutputStream, text: String, charset: Charset) {
            // Text under 16384 characters is encoded in one call. Longer text is encoded in
            // windows of up to 8192 characters through a byte buffer sized for the worst-case
            // bytes per character, so one window always fits.
            if (text.length < 16384) {
                stream.write(text.toByteArray(charset))
                return
            }
            val encoder = charset.newEncoder()
                .onMalformedInput(CodingErrorAction.REPLACE)
                .onUnmappableCharacter(CodingErrorAction.REPLACE)
            val charBuffer = CharBuffer.allocate(8192)
            val byteBuffer = ByteBuffer.allocate(8192 * ceil(encoder.maxBytesPerChar()).toInt())
            // leftover counts characters carried from the previous window into slot 0 of the char
            // buffer. It is either 0 or 1, so each new copy starts at that offset and takes at
            // most 8192 minus leftover characters.
            var leftover = 0
            var startIndex = 0
            while (startIndex < text.length) {
                val copyLength = minOf(8192 - leftover, text.length - startIndex)
                val endIndex = startIndex + copyLength
                text.toCharArray(charBuffer.array(), leftover, startIndex, endIndex)
                charBuffer.limit(copyLength + leftover)
                leftover = 1
                // endOfInput is true only for the last window, so the encoder may hold back a
                // trailing high surrogate until its pair arrives. The check throws
                // IllegalStateException if encoding stops for any reason other than running out of
                // input.
                check(encoder.encode(charBuffer, byteBuffer, endIndex == text.length).isUnderflow)
                stream.write(byteBuffer.array(), 0, byteBuffer.position())
                // A character the encoder did not consume, such as a high surrogate split at the
                // window edge, is moved to index 0 so it is encoded with the next window.
                if (charBuffer.position() != charBuffer.limit()) {
                    charBuffer.put(0, charBuffer.get())
                } else {
                    leftover = 0
                }
                // Both buffers are reset to full capacity before the next window is copied in.
                charBuffer.clear()
                byteBuffer.clear()
                startIndex = endIndex
            }
        }

        fun setBooleanState(state: MutableState<Boolean>, value: Boolean) {
            state.value = value
        }

        fun setToggleState(state: MutableState<Boolean>, value: Boolean) {
            state.value = value
        }

        fun setVisibleState(state: MutableState<Boolean>, value: Boolean) {
            state.value = value
        }

        @Composable
        fun ConversationResultItem(
            conversation: Conversation,
            match: SearchMatch,
            onClick: () -> Unit,
            modifier: Modifier,
        ) {
            ListItem(
                headlineContent = { ConversationResultTitle(conversation) },
                modifier = modifier.clickable(onClick = onClick),
                supportingContent = { ConversationResultSnippet(match) },
                leadingContent = { ConversationResultAvatar(conversation) },
            )
        }

        fun resourceFont(resId: Int, weight: FontWeight): Font = Font(resId, weight)

        /** Packs two ints into one long, the first in the high 32 bits. */
        fun packInts(first: Int, second: Int): Long = (second.toLong() and 0xffffffffL) or (first.toLong() shl 32)

        @Composable
        fun MutationErrorEffect(errors: MutationErrors, snackbarHostState: SnackbarHostState) {
            // Nothing is shown while errorRes is null. LaunchedEffect is keyed by the resource id,
            // so it starts again only when a different id arrives, not on every recomposition.
            val errorRes = errors.errorRes.collectAsState().value
            if (errorRes != null) {
                val message = stringResource(errorRes)
                LaunchedEffect(errorRes) { showMutationError(snackbarHostState, message, errors) }
            }
        }

        @Composable
        fun MessageResultItem(message: Message, query: String, onClick: () -> Unit, modifier: Modifier) {
            // When the message has no contact name, the sender line falls back to the raw address.
            val time = TimeFormatter.format(LocalContext.current, message.date)
            val sender = message.contactName ?: message.address
            // Bold-highlights every case-insensitive occurrence of the trimmed query in the body.
            val body = buildAnnotatedString {
                val text = message.body
                val lowerQuery = query.trim().lowercase(Locale.ROOT)
                // An empty trimmed query appends the body unchanged. Without this check, indexOf
                // would keep finding an empty match at the same position and the loop would never
                // end.
                if (lowerQuery.isNotEmpty()) {
                    var start = 0
                    while (true) {
                        // Matching ignores case, and the highlighted span is cut from the body
                        // itself, so the body's own letters are kept. For example, body "Hello
                        // hello" with query " HEL " highlights "Hel" at 0 and "hel" at 6, leaving
                        // "lo " and "lo" plain.
                        val index = text.indexOf(lowerQuery, start, ignoreCase = true)
                        if (index == -1) {
                            append(text.substring(start))
                            break
                        }
                        append(text.substring(start, index))
                        withStyle(
                            SpanStyle(
                                fontWeight = FontWeight.Bold,
                                background = MaterialTheme.colorScheme.primaryContainer,
                            ),
                        ) {
                            append(text.substring(index, index + lowerQuery.length))
                        }
                        // The search resumes after the end of the current match, so matches never
                        // overlap.
                        start = index + lowerQuery.length
                    }
                } else {
                    append(text)
                }
            }
            // The overline slot is filled only for starred messages; for the rest it is null, so
            // ListItem shows no overline.
            val overline: (@Composable () -> Unit)? = if (message.isStarred) {
                { StarredLabel() }
            } else {
                null
            }
            ListItem(
                headlineContent = { Text(sender) },
                modifier = modifier.clickable(onClick = onClick),
                overlineContent = overline,
                supportingContent = { Text(body) },
                trailingContent = { Text(time) },
            )
        }

        @Composable
        fun SearchScreen(
            onBackClick: () -> Unit,
            onConversationClick: ((Long) -> Unit)?,
            onComposeNewMessage: (String) -> Unit,
            viewModel: SearchViewModel = hiltViewModel(),
        ) {
            val uiState = viewModel.uiState.collectAsState()
            val focusRequester = remember { FocusRequester() }
            val keyboardController = LocalSoftwareKeyboardController.current
            val haptics = rememberHaptics()
            val reduceMotion = rememberReduceMotion()
            // The flag is remembered with rememberSaveable, so it survives activity recreation. It
            // is passed together with the focus requester and keyboard controller to
            // requestSearchFocus each time the window info instance changes.
            val focusRequested = rememberSaveable { mutableStateOf(false) }
            val windowInfo = LocalWindowInfo.current
            LaunchedEffect(windowInfo) {
                requestSearchFocus(focusRequester, keyboardController, focusRequested, windowInfo)
            }
            // The scaffold padding, the shared state holders and every callback go to
            // SearchContent in one call. This composable only gathers them.
            Scaffold { padding ->
                SearchContent(
                    padding, haptics, keyboardController, viewModel, onConversationClick, onComposeNewMessage,
                    reduceMotion, uiState, focusRequester, onBackClick,
                )
            }
        }

        @Composable
        fun SectionHeader(title: String) {
            Text(
                text = title,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelLarge,
            )
        }

        @Composable
        fun EmptyState(
            icon: ImageVector,
            title: String,
            message: String,
            action: (@Composable () -> Unit)? = null,
        ) {
            // The content fills the width and is centred, with 32 dp of side padding and 48 dp
            // above and below.
            Box(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp, vertical = 48.dp),
                contentAlignment = Alignment.Center,
            ) {
                EmptyStateContent(title = title, icon = icon, message = message, action = action)
            }
        }

        @Composable
        fun RecordingBar(onCancel: () -> Unit, onStop: () -> Unit) {
            val elapsedMillis = remember { mutableStateOf(0L) }
            // The effect is keyed by Unit, so trackRecordingTime is launched once and runs for as
            // long as the bar stays in composition.
            LaunchedEffect(Unit) { trackRecordingTime(elapsedMillis) }
            val reduceMotion = rememberReduceMotion()
            // When reduce motion is off, alpha pulses from 0.35 to 1 and back, each leg taking 650
            // ms. When it is on, alpha stays at 1.
            val pulseAlpha = if (!reduceMotion) {
                rememberInfiniteTransition("recordPulse").animateFloat(
                    initialValue = 0.35f,
                    targetValue = 1f,
                    animationSpec = infiniteRepeatable(tween(650, easing = LinearEasing), RepeatMode.Reverse),
                    label = "recordPulseAlpha",
                ).value
            } else {
                1f
            }
            // Negative elapsed time is clamped to zero. For example, 125000 ms gives 125 seconds,
            // which Locale.US formats as "2:05", with minutes left unpadded and seconds always two
            // digits.
            val seconds = (elapsedMillis.value / 1000L).coerceAtLeast(0L)
            val elapsed = String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60)
            val description = stringResource(2131820548, elapsed)
            Surface(
                modifier = Modifier.fillMaxWidth().navigationBarsPadding(),
                tonalElevation = 2.dp,
            ) {
                RecordingBarContent(onCancel, pulseAlpha, description, elapsed, onStop)
            }
        }

        fun checkIndex(index: Int, list: List<*>) {
            val size = list.size
            // Valid indices run from 0 to size minus 1, so every index fails on an empty list.
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException("Index $index is out of bounds. The list has $size elements.")
            }
        }

        fun checkSubListIndices(list: List<*>, fromIndex: Int, toIndex: Int) {
            val size = list.size
            // Order is checked before the bounds, so (5, 3) throws IllegalArgumentException even
            // when both are out of range. toIndex may equal size because it is exclusive.
            if (fromIndex > toIndex) {
                throw IllegalArgumentException(
                    "Indices are out of order. fromIndex ($fromIndex) is greater than toIndex ($toIndex).",
                )
            }
            if (fromIndex < 0) {
                throw IndexOutOfBoundsException("fromIndex ($fromIndex) is less than 0.")
            }
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex ($toIndex) is more than than the list size ($size)")
            }
        }

        /** Parses an ISO-8601 duration such as "P1DT2H3.5S". */
        fun parseDuration(s: String): Duration {
            val length = s.length
            if (length == 0) throw IllegalArgumentException("The string is empty")
            val firstChar = s[0]
            // A single leading '+' or '-' is allowed, and a '-' negates the whole sum at the end.
            // The next character must be 'P', and a bare "P" with nothing after it is rejected.
            val signLength = if (firstChar == '+' || firstChar == '-') 1 else 0
            val isNegative = signLength > 0 && s.startsWith('-')
            if (length <= signLength) throw IllegalArgumentException("No components")
            if (s[signLength] != 'P') throw IllegalArgumentException()
            var index = signLength + 1
            if (index == length) throw IllegalArgumentException()
            var prevUnit: DurationUnit? = null
            var result = Duration.ZERO
            var isTimeComponent = false
            while (index < length) {
                if (s[index] == 'T') {
                    // 'T' switches to time units. A second 'T', or a 'T' at the end of the string,
                    // is rejected.
                    if (isTimeComponent || ++index == length) throw IllegalArgumentException()
                    isTimeComponent = true
                    continue
                }
                var end = index
                // A component is a run of digits, signs and dots. The character straight after it
                // must be the unit; for example, "PT5" fails with a missing unit.
                while (end < s.length) {
                    val c = s[end]
                    if (c !in '0'..'9' && c !in "+-.") break
                    end++
                }
                val component = s.substring(index, end)
                if (component.isEmpty()) throw IllegalArgumentException()
                val unitIndex = index + component.length
                if (unitIndex < 0 || unitIndex >= s.length) {
                    throw IllegalArgumentException("Missing unit for value $component")
                }
                val unitChar = s[unitIndex]
                index = unitIndex + 1
                // Before 'T', only 'D' is accepted. After it, only 'H', 'M' and 'S' are accepted.
                val unit = if (!isTimeComponent) {
                    if (unitChar != 'D') {
                        throw IllegalArgumentException("Invalid or unsupported duration ISO non-time unit: $unitChar")
                    }
                    DurationUnit.DAYS
                } else {
                    when (unitChar) {
                        'H' -> DurationUnit.HOURS
                        'M' -> DurationUnit.MINUTES
                        'S' -> DurationUnit.SECONDS
                        else -> throw IllegalArgumentException("Invalid duration ISO time unit: $unitChar")
                    }
                }
                // DurationUnit is ordered from smallest to largest, so each unit must be strictly
                // larger than the one before the previous component. D, H, M and S must therefore
                // appear in that order, each at most once.
                if (prevUnit != null && prevUnit <= unit) {
                    throw IllegalArgumentException("Unexpected order of duration components")
                }
                // A fraction is allowed only for seconds, and only when at least one character
                // comes before the dot. In "P1DT2H3.5S", the 3 and the .5 add 3 s and 0.5 s to 1
                // day and 2 hours. A dotted value for any other unit reaches toLong and throws
                // NumberFormatException.
                val dotIndex = component.indexOf('.')
                if (unit == DurationUnit.SECONDS && dotIndex > 0) {
                    val whole = component.substring(0, dotIndex)
                    result += durationOf(parseLongComponent(whole), unit)
                    result += component.substring(dotIndex).toDouble().toDuration(unit)
                } else {
                    result += durationOf(parseLongComponent(component), unit)
                }
                prevUnit = unit
            }
            return if (isNegative) -result else result
        }

        fun addBackCallback(
            dispatcher: OnBackPressedDispatcher,
            owner: LifecycleOwner,
            onBackPressed: OnBackPressedCallback.() -> Unit,
        ) {
            // The callback starts enabled and is tied to the owner's lifecycle, so the dispatcher
            // drops it when that lifecycle is destroyed.
            dispatcher.addCallback(owner, true, onBackPressed)
        }

        /** Cancels the work and every dependent, then stops it in the processor and all schedulers. */
        fun cancelWork(workSpecId: String, workManagerImpl: WorkManagerImpl) {
            val workDatabase = workManagerImpl.workDatabase
            val workSpecDao = workDatabase.workSpecDao()
            val dependencyDao = workDatabase.dependencyDao()
            // The list is used as a stack, giving a depth-first walk over the work and its
            // dependents. An id reachable along two dependency paths is visited once per path.
            val idsToProcess = mutableListOf(workSpecId)
            while (idsToProcess.isNotEmpty()) {
                val id = idsToProcess.removeAt(idsToProcess.lastIndex)
                val state = workSpecDao.getState(id)
                // Work that already succeeded or failed keeps its final state. Its dependents are
                // still walked and cancelled.
                if (state != WorkInfo.State.SUCCEEDED && state != WorkInfo.State.FAILED) {
                    workSpecDao.setCancelledState(id)
                }
                idsToProcess.addAll(dependencyDao.getDependentWorkIds(id))
            }
            // Only the root id is stopped in the processor and cancelled in each scheduler. The
            // dependents are only marked cancelled in the database.
            workManagerImpl.processor.stopAndCancelWork(workSpecId, 1)
            for (scheduler in workManagerImpl.schedulers) {
                scheduler.cancel(workSpecId)
            }
        }

        fun showLowMemory(context: Context, e: SQLiteException) {
            // Only this exact message shows the toast and returns normally. Every other
            // SQLiteException is thrown again to the caller.
            if (e.message == "unable to open database file") {
                Toast.makeText(context, "Low Memory", Toast.LENGTH_SHORT).show()
            } else {
                throw e
            }
        }

        // The coroutine is created but not started. It runs only when the returned continuation is
        // resumed with Unit, and it runs without going through a dispatcher.
        fun <R, T> createCoroutine(
            block: suspend R.() -> T,
            receiver: R,
            completion: Continuation<T>,
        ): Continuation<Unit> = block.createCoroutineUnintercepted(receiver, completion)
    }
}
