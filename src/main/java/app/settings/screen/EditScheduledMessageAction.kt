/*
 * Confirms an edited scheduled message. Each call plays the confirm haptic, then passes messageId,
 * the new body and the new time to the view model, then sets editingState to null.
 */
package app.settings.screen

import androidx.compose.runtime.MutableState
import app.gif.HapticFeedback
import com.message.app.presentation.viewmodel.ScheduledMessagesViewModel

/** Action for confirming an edited scheduled message. */
class EditScheduledMessageAction(val hapticFeedback: HapticFeedback, val viewModel: ScheduledMessagesViewModel, val messageId: Long, val editingState: MutableState<Long?>) : (String, Long) -> Unit {
    override fun invoke(body: String, time: Long) {
        hapticFeedback.confirm()
        viewModel.editScheduledMessage(messageId, body, time)
        editingState.value = null
    }
}
