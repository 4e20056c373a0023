/*
 * Converts each value arriving from an upstream flow into the shape the wrapped collector expects
 * and forwards it, suspending until that collector has handled it. The stage number fixed at
 * construction picks the conversion for the collector's whole life: entity lists become
 * conversation or message models, update task state becomes a display state, and preferences and
 * strings become single fields or flags. Incoming values are cast without checks, so pairing a
 * stage with a flow of another type fails with a cast exception on the first emission. Every stage
 * forwards exactly one value per input except stages 11 and 12, which drop nulls.
 */
package app.data.mapping

import B2.k
import androidx.datastore.preferences.core.Preferences
import app.data.conversation.toConversation
import app.conversation.MessageMapper
import app.presentation.coroutines.ChatUiState
import app.progress.UpdateInfoMapper
import app.sms.ShortcutHelper
import app.ui.compose.toUiMessage
import app.update.Downloading
import app.update.DownloadComplete
import app.update.ErrorResource
import app.update.Failed
import app.update.IdleState
import app.update.ProgressFraction
import app.update.ProgressState
import app.update.TaskStateMapping
import app.update.UpdateChecker
import app.util.IntMath
import com.message.app.data.local.entity.ConversationEntity
import com.message.app.data.local.entity.MessageEntity
import kotlinx.coroutines.flow.FlowCollector
import ranking.ConversationRetryAction
import java.io.File
import java.util.UUID

// One collector shared by several flow transforms; [stage] selects which one runs.
internal class EntityMappingFlow(
    private val upstream: FlowCollector<Any?>,
    private val stage: Int,
) : FlowCollector<Any?> {
    /**
     * Stages 1, 2, 4, 5, 6 and 17 run the same per-element conversation conversion, so any one of
     * them can be changed without affecting the others.
     */
    override suspend fun emit(value: Any?) {
        when (stage) {
            0 -> {
                // Only the first record of the list is used; an empty list yields null, and that
                // null is still forwarded.
                val mappedRecord = (value as List<k>).firstOrNull()?.let { record ->
                    val taskState = record.b
                    app.worker.I_2(
                        UUID.fromString(record.a),
                        taskState,
                        HashSet(record.p),
                        record.c,
                        record.q.firstOrNull() ?: s2.j_2.b,
                        record.h,
                        record.m,
                        record.g,
                        record.d,
                        if (record.e != 0L) app.worker.H_2(record.e, record.f) else null,
                        if (taskState != 1) {
                            // For any taskState other than 1, Long.MAX_VALUE is passed in this
                            // position instead of a computed value.
                            Long.MAX_VALUE
                        } else {
                            // For taskState 1 the value is computed from the record's fields; the
                            // first argument is true only when record.h is also positive.
                            P1.L_2.r(
                                taskState == 1 && record.h > 0,
                                record.h,
                                record.i,
                                record.j,
                                record.k,
                                record.l,
                                record.e != 0L,
                                record.d,
                                record.f,
                                record.e,
                                record.n,
                            )
                        },
                        record.o,
                    )
                }
                upstream.emit(mappedRecord)
            }

            1 -> upstream.emit(
                (value as List<ConversationEntity>).map { it.toConversation() },
            )

            2 -> upstream.emit(
                (value as List<ConversationEntity>).map { it.toConversation() },
            )

            // A missing entity stays null instead of being converted.
            3 -> upstream.emit(
                (value as ConversationEntity?)?.toConversation(),
            )

            4 -> upstream.emit(
                (value as List<ConversationEntity>).map { it.toConversation() },
            )

            5 -> upstream.emit(
                (value as List<ConversationEntity>).map { it.toConversation() },
            )

            6 -> upstream.emit(
                (value as List<ConversationEntity>).map { it.toConversation() },
            )

            7 ->
                upstream.emit(
                    b2.z_2.a(
                        value as b2.F0_2<Any>,
                        MessageMapper(2, null),
                    ),
                )

            8 -> upstream.emit(
                (value as List<MessageEntity>).map { it.toUiMessage() },
            )

            9 -> upstream.emit(
                (value as List<MessageEntity>).map { it.toUiMessage() },
            )

            // Builds a single F0_2 from the incoming state, passing the same state into the nested
            // wrappers and into a ConversationRetryAction created with 10.
            10 -> {
                val uiState = value as b2.L_2<Any>

                upstream.emit(
                    b2.F0_2(
                        b4.v_2(
                            b2.P0_2(
                                b2.J_2(uiState, null),
                                uiState.b.e as b2.p_2<Any>,
                            ),
                            b2.K_2(0, uiState, null),
                        ),
                        uiState.a.b,
                        uiState.a.c,
                        ConversationRetryAction(uiState, 10),
                    ),
                )
            }

            // Only the second member of the pair is forwarded, and nothing is emitted when it is
            // null, so downstream can see fewer values than arrive.
            11 -> {
                (value as Pair<*, *>).second?.let { upstream.emit(it) }
            }

            12 -> {
                // Null values are skipped rather than forwarded.
                value?.let { upstream.emit(it) }
            }

            // An empty list is emitted when there is no conversation, so collectors of this stage
            // never receive null.
            13 ->
                upstream.emit(
                    (value as ChatUiState).conversation?.recipientIds
                        ?: emptyList<Any?>(),
                )

            14 -> {
                upstream.emit(
                    UpdateInfoMapper.toUpdateInfo(value as ProgressState),
                )
            }

            15 -> {
                // Any state other than Downloading forwards null rather than being skipped, so
                // collectors must handle null.
                upstream.emit((value as? Downloading)?.fraction)
            }

            16 -> {
                // Same pattern: null unless the state is Failed.
                upstream.emit((value as? Failed)?.messageRes)
            }

            17 -> upstream.emit(
                (value as List<ConversationEntity>).map { it.toConversation() },
            )

            // For example, null, "" and "  " all give false, while " a" gives true.
            18 -> upstream.emit(
                !(value as String?).isNullOrBlank(),
            )

            19 -> upstream.emit(value as Boolean)
            20 -> upstream.emit(
                (value as List<ConversationEntity>).map { entity ->
                    Triple(
                        entity.threadId,
                        entity.title,
                        entity.recipientIds,
                    )
                },
            )

            // Keeps only conversations ShortcutHelper marks as special, turns their thread ids
            // into shortcut ids, and collapses duplicate ids into a set.
            21 -> upstream.emit(
                (value as List<ConversationEntity>)
                    .filter { ShortcutHelper.isSpecialConversation(it) }
                    .map { ShortcutHelper.conversationShortcutId(it.threadId) }
                    .toSet(),
            )

            // Forwards null when the key has never been written.
            22 -> upstream.emit(
                (value as Preferences)[UpdateChecker.updateDismissedKey],
            )

            else -> {
                // A null task is treated as state 0, which maps to IdleState below.
                val task = value as app.worker.I_2?
                val taskState = task?.l ?: 0
                // 2131821418 is the fallback error text resource.
                upstream.emit(
                    when (
                        if (taskState == 0) {
                            -1
                        } else {
                            // Nonzero states are translated through IntMath.ordinal and
                            // TaskStateMapping.ordinalMap; a state missing from the map gives
                            // null, which falls through to the throwing branch below.
                            TaskStateMapping.ordinalMap[IntMath.ordinal(taskState)]
                        }
                    ) {
                        -1, 6 ->
                            IdleState
                        // Both cases start the display at zero progress.
                        1, 2 ->
                            ProgressFraction(
                                0.0f,
                            )
                        // The task's "progress" entry is read as a Float, and a missing or
                        // non-Float value shows 0. The !! holds because a null task was mapped to
                        // state 0 and never reaches these branches.
                        3 ->
                            ProgressFraction(
                                task!!.d.a["progress"] as? Float ?: 0.0f,
                            )
                        // The "apk_file" path becomes a finished download; without a path, the
                        // fallback error resource is emitted instead.
                        4 ->
                            task!!.c.b("apk_file")?.let { path ->
                                DownloadComplete(File(path))
                            } ?: ErrorResource(
                                messageRes = 2131821418,
                            )
                        // Uses the stored "error_res" Int when present, otherwise the fallback
                        // resource.
                        5 ->
                            ErrorResource(
                                messageRes = task!!.c.a["error_res"] as? Int
                                    ?: 2131821418,
                            )
                        else -> throw NoWhenBranchMatchedException()
                    },
                )
            }
        }
    }
}
