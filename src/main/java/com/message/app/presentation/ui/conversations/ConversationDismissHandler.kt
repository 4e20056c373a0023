/*
 * Turns a swipe-to-dismiss target value into an action on the conversation list view model and
 * reports whether the swipe may settle as dismissed. A start-to-end swipe archives the thread at
 * once and shows a short undo snackbar. An end-to-start swipe only marks the thread pending
 * deletion, then confirms or reverts it once the snackbar closes. Both paths give a long-press
 * haptic first and run the snackbar in the supplied scope, so invoke returns without waiting.
 */
package com.message.app.presentation.ui.conversations

import android.content.Context

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

import com.message.app.R
import com.message.app.domain.model.Conversation
import com.message.app.presentation.viewmodel.ConversationListViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Handles swipe-to-dismiss gestures for archive and delete actions with undo support. */
internal class ConversationDismissHandler(
    private val hapticFeedback: HapticFeedback,
    private val viewModel: ConversationListViewModel,
    private val conversation: Conversation,
    private val scope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
    private val context: Context
) : (SwipeToDismissBoxValue) -> Boolean {
    /**
     * Returning true lets the box stay dismissed, while Settled returns false, so a swipe that
     * snaps back triggers nothing.
     */
    override fun invoke(value: SwipeToDismissBoxValue): Boolean {
        when (value) {
            SwipeToDismissBoxValue.StartToEnd -> {
                hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                viewModel.archive(conversation.threadId)
                // The snackbar is launched in the scope because showSnackbar suspends until the
                // snackbar closes.
                scope.launch {
                    val result = snackbarHostState.showSnackbar(
                        message = context.getString(R.string.conversation_archived),
                        actionLabel = context.getString(R.string.undo),
                        duration = SnackbarDuration.Short
                    )
                    // Archiving has no confirm step, so only the Undo tap reverses it.
                    if (result == SnackbarResult.ActionPerformed) {
                        viewModel.unarchive(conversation.threadId)
                    }
                }
                return true
            }
            SwipeToDismissBoxValue.EndToStart -> {
                hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                // Deletion happens in two phases: this marks it pending, and the snackbar result
                // below chooses between undoDelete and confirmDelete.
                viewModel.pendingDelete(conversation.threadId)
                scope.launch {
                    val result = snackbarHostState.showSnackbar(
                        message = context.getString(R.string.conversation_deleted),
                        actionLabel = context.getString(R.string.undo),
                        duration = SnackbarDuration.Long
                    )
                    if (result == SnackbarResult.ActionPerformed) {
                        viewModel.undoDelete(conversation.threadId)
                    } else {
                        // Any result other than the Undo tap commits the deletion, including the
                        // long duration running out.
                        viewModel.confirmDelete(conversation.threadId)
                    }
                }
                return true
            }
            SwipeToDismissBoxValue.Settled -> return false
        }
    }
}
