/*
 * Renders one of two overlay bodies for the conversation list, chosen by contentKind. Kind 0 shows
 * an action row whose archive and delete callbacks go to the view model. Any other value shows a
 * full-width card with the view model's target label, and tapping it starts an activity for that
 * target.
 */
package app.ui.conversation

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.message.app.presentation.viewmodel.ConversationListViewModel

/**
 * All inputs are vals fixed at construction, so showing the other overlay needs a new instance
 * with a different contentKind.
 */
class ConversationListOverlayContent(
    val context: Context,
    val viewModel: ConversationListViewModel,
    // Selects which of the two overlays this instance renders.
    val contentKind: Int,
) {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // Only 0 selects the action row. Every other integer, including negatives such as -1,
        // falls through to the card.
        when (contentKind) {
            0 -> {
                val archiveAction = {
                    viewModel.archiveSelected()
                }

                // Unlike archive, this goes through process with a bulk-delete intent, passing an
                // empty selectedIds set and deleteLocked set to true.
                val deleteAction = {
                    viewModel.process(
                        ConversationListIntent.BulkDeleteConversations(
                            selectedIds = emptySet(),
                            deleteLocked = true
                        )
                    )
                }

                ConversationActionRow(
                    onArchive = archiveAction,
                    onDelete = deleteAction
                )
            }

            else -> {
                // getTarget runs inside the click lambda, so the intent uses the target at tap
                // time, while the label reflects the target at the last composition.
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp, 8.dp)
                        .clickable(onClick = {
                            context.startActivity(
                                Intention.createIntent(
                                    context,
                                    viewModel.getTarget()
                                )
                            )
                        }),
                    colors = CardDefaults.cardColors(
                        containerColor = MaterialTheme.colorScheme.errorContainer
                    )
                ) {
                    Text(
                        text = viewModel.getTarget().getLabel()
                    )
                }
            }
        }
    }
}
