/*
 * Funnels callbacks of many kinds into one MutableState, with caseIndex choosing how the receiver
 * is cast and what gets written. Most cases store the receiver, or a value derived from it, and
 * return Unit. Case 2 instead reads the state as a list and returns the element at the given
 * index. Because the state is typed Any?, readers must know which case last wrote it.
 */
package app.navigation2

import android.net.Uri
import androidx.compose.runtime.MutableState
import app.newmessage.ui.contactsSaver
import app.prefs.ChatType
import app.presentation.coroutines.Marker
import coil3.compose.AsyncImagePainter
import com.message.app.data.local.entity.ScheduledMessageEntity
import l1.j_2
import x0.c_2
import y3.a_2

class StateSetter(
    private val state: MutableState<Any?>,
    private val caseIndex: Int,
) : Function1<Any?, Any?> {
    override fun invoke(receiver: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val threadId = (receiver as Long).toLong()
                val width = AppNavGraph.contentMaxWidth
                state.value = threadId
                Unit
            }

            1 -> {
                val threadIdx = receiver as String
                state.value = threadIdx
                Unit
            }

            // Nothing is written here. The state must already hold a List, and an index outside it
            // throws IndexOutOfBoundsException.
            2 -> {
                val id = receiver as Int
                (state.value as List<*>)[id]
            }

            3 -> {
                val it = receiver as ScheduledMessageEntity
                state.value = it.messageId
                Unit
            }

            4 -> {
                // The Long field is split into its high and low 32 bits as Ints, passed to a_2.a,
                // and the result is wrapped in c_2. For example, 0x0000000A00000014 yields 10 and
                // 20.
                val height = (receiver as j_2).a
                val id = a_2.a(
                    (height shr 32).toInt().toInt(),
                    (height and 4294967295L).toInt().toInt(),
                )
                state.value = c_2(id)
                Unit
            }

            // Cases 5 to 8 store a flag: a successful load writes false and an error writes true.
            // Any other painter state fails the cast.
            5 -> {
                (receiver as AsyncImagePainter.State.Success)
                state.value = false
                Unit
            }

            6 -> {
                (receiver as AsyncImagePainter.State.Error)
                state.value = true
                Unit
            }

            7 -> {
                (receiver as AsyncImagePainter.State.Success)
                state.value = false
                Unit
            }

            8 -> {
                (receiver as AsyncImagePainter.State.Error)
                state.value = true
                Unit
            }

            // Stores the width-to-height ratio clamped to 0.5..2.5. For example, 400x100 gives
            // 4.0, which is stored as 2.5, and 100x400 gives 0.25, which is stored as 0.5.
            9 -> {
                val success = receiver as AsyncImagePainter.State.Success
                val image = success.result.image
                val iw = image.height
                // A zero height is skipped rather than divided by, so the previous value is kept.
                if (iw > 0) {
                    state.value = (image.width.toFloat() / iw.toFloat()).coerceIn(
                        0.5f,
                        2.5f
                    )
                }
                Unit
            }

            10 -> {
                val threadIdx = receiver as String
                state.value = threadIdx
                Unit
            }

            11 -> {
                // A null Uri stores null rather than a string.
                state.value = (receiver as Uri?)?.toString()
                Unit
            }

            12 -> {
                val data = receiver as String
                val it = contactsSaver
                state.value = data
                Unit
            }

            13 -> {
                val it = contactsSaver
                // Stores the type's label, not the ChatType itself.
                state.value = (receiver as ChatType).label
                Unit
            }

            14 -> {
                val threadIdx = receiver as String
                val it = contactsSaver
                state.value = threadIdx
                Unit
            }

            15 -> {
                val height = (receiver as j_2).a
                // Only the low 32 bits are kept, so 0x0000000A00000014 stores 20.
                val it = (height and 4294967295L).toInt()
                state.value = it
                Unit
            }

            16 -> {
                val it = receiver as String
                state.value = it
                Unit
            }

            17 -> {
                // Cases 17 and 18 store a Marker, while the string cases from 16 onward store the
                // string unchanged.
                val text = receiver as Marker
                state.value = text
                Unit
            }

            18 -> {
                val text = receiver as Marker
                state.value = text
                Unit
            }

            19 -> {
                val it = receiver as String
                state.value = it
                Unit
            }

            20 -> {
                val it = receiver as String
                state.value = it
                Unit
            }

            21 -> {
                val it = receiver as String
                state.value = it
                Unit
            }

            22 -> {
                val it = receiver as String
                state.value = it
                Unit
            }

            23 -> {
                val firms = receiver as String
                state.value = firms
                Unit
            }

            24 -> {
                val confirmDelete = receiver as String
                state.value = confirmDelete
                Unit
            }

            else -> {
                // Any unmatched index, negative ones included, expects a String.
                val it = receiver as String
                state.value = it
                Unit
            }
        }
    }
}
