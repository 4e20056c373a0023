/*
 * Draws one of several small UI pieces chosen by an integer code, with the payload held as Any and
 * cast to the type that code expects. Codes 0 to 6 each have their own branch, and any other value
 * falls through to the PinSession branch. A code paired with a payload of the wrong type fails
 * with a cast exception during composition.
 */
package app.chat.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp
import com.message.app.R
import com.message.app.presentation.viewmodel.ConversationListViewModel
import com.message.app.presentation.viewmodel.NewMessageViewModel

// Shared content body: [defaultsId] selects what is drawn for the captured [canDrawOverlay] value.
private class ScreenContent(private val defaultsId: Int, private val canDrawOverlay: Any) {

    @Composable
    operator fun invoke() {
        // The payload type each code expects: 0 a composable lambda, 1 an ImageVector, 2
        // NewMessageViewModel, 3 Conversation, 4 ConversationListViewModel, 5 ContactSearchReady,
        // 6 ButtonAction, and any other code PinSession.
        when (this.defaultsId) {
            // Code 0 invokes the captured composable lambda inside this composition.
            0 -> (this.canDrawOverlay as @Composable () -> Unit)()
            1 -> {
                ImageVectorContent(this.canDrawOverlay as ImageVector)
            }

            2 -> {
                val viewModel = this.canDrawOverlay as NewMessageViewModel
                // The click lambda captures viewModel, so taps go to the instance passed in at
                // construction.
                NewMessageRecipientsEntry(onClick = { viewModel.onRecipientsClicked() })
            }

            3 -> {
                val message = this.canDrawOverlay as Conversation
                // clearAndSetSemantics with an empty block hides the bare count from accessibility
                // services.
                Text(
                    text = message.unreadCount.toString(),
                    modifier = Modifier.clearAndSetSemantics { }
                )
            }

            4 -> {
                val viewModel = this.canDrawOverlay as ConversationListViewModel
                Row(
                    modifier = Modifier.fillMaxWidth().padding(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) gives the title the row's remaining width, which pushes the 48 dp
                    // add button to the end.
                    Text(
                        text = stringResource(R.string.archive_conversation),
                        modifier = Modifier.weight(1f),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.titleMedium
                    )
                    IconButton(
                        onClick = { viewModel.onNewConversation() },
                        modifier = Modifier.size(48.dp)
                    ) {
                        Icon(Icons.Default.Add, contentDescription = null)
                    }
                }
            }

            5 -> {
                val state = this.canDrawOverlay as ContactSearchReady
                // count picks the plural quantity and results.size is also passed as the format
                // argument. For example, 3 results selects the quantity form for 3 and passes 3 to
                // the string.
                val count = state.results.size
                SubtitleText(
                    pluralStringResource(R.plurals.conversations_count, count, state.results.size)
                )
            }

            6 -> {
                val action = this.canDrawOverlay as ButtonAction
                // This when is an expression, so it has to cover every ButtonAction and a new
                // value will not compile until it gets a label here. RECOVER_BUTTON and
                // RESTORE_BUTTON show the same label.
                val label = when (action) {
                    ButtonAction.RECOVER_BUTTON -> stringResource(R.string.recover_backup)
                    ButtonAction.RESTORE_BUTTON -> stringResource(R.string.recover_backup)
                    ButtonAction.CHANGE_PIN_BUTTON -> stringResource(R.string.change_pin)
                }
                Text(text = label)
            }

            else -> {
                val action = this.canDrawOverlay as PinSession
                // As with ButtonAction, this when must cover every PinSession, and each session
                // gets its own title string.
                val label = when (action) {
                    PinSession.SETUP_SESSION -> stringResource(R.string.set_pin)
                    PinSession.CHANGE_SESSION -> stringResource(R.string.change_pin_title)
                    PinSession.RECOVER_SESSION -> stringResource(R.string.reset_pin)
                }
                Text(text = label)
            }
        }
    }
}
