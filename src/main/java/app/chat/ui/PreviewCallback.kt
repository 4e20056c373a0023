/*
 * Callback whose variant picks how the incoming value updates two shared states, valueState and
 * flagState. Every variant returns Unit.
 */
package app.chat.ui

import androidx.compose.runtime.MutableState
import com.message.app.data.local.entity.ScheduledMessageEntity

class PreviewCallback(
    val valueState: MutableState<Any?>,
    val flagState: MutableState<Boolean>,
    val variant: Int,
) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        when (variant) {
            // Variant 0 requires a ScheduledMessageEntity. It stores the entity's message id and
            // raises the flag.
            0 -> {
                val entity = o as ScheduledMessageEntity
                valueState.value = entity.messageId
                flagState.value = true
            }
            1 -> {
                valueState.value = false
                flagState.value = true
            }
            2 -> {
                valueState.value = false
                flagState.value = true
            }
            else -> {
                // Any other variant stores the argument as a String and lowers the flag.
                valueState.value = o as String
                flagState.value = false
            }
        }
        return Unit
    }
}
