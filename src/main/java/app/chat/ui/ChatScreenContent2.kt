/*
 * Builds the scrolling detail page for one conversation: an avatar and title, then either a
 * subtitle or a recipient list, then a stack of full-width action buttons and an optional
 * attachment grid. Screen state arrives as MutableState holders that the composable reads to
 * decide what to show, and the code here writes showThemeDialog and showAttachments only inside
 * click handlers. Pinning and blocking go to the view model, while other actions go to helper
 * functions given the launcher, context or state holders. A pinned conversation gets secondary
 * button colors and the other label resource. A null conversation is accepted throughout and is
 * styled as unpinned and unblocked.
 */
package app.chat.ui

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.avatar.LetterOrPersonAvatar
import app.messages.Conversation
import app.theme2.ThemePresets
import app.chat.ui.AddPersonButtonContent
import com.message.app.presentation.viewmodel.ChatViewModel
import kotlinx.collections.immutable.ImmutableList

/**
 * Reads selectedIds, expandedIds, attachmentIds and showAttachments to choose what appears, and
 * passes pendingIds, failedIds, previewStart and previewEnd straight on to helpers.
 */
@Composable
internal fun ChatScreenContent2(
    paddingValues: PaddingValues,
    chatTitle: String,
    conversation: Conversation?,
    subtitle: String,
    onItemSelected: (String) -> Unit,
    viewModel: ChatViewModel,
    context: Context,
    activityLauncher: ActivityResultLauncher<Intent>,
    showThemeDialog: MutableState<Boolean>,
    selectedIds: MutableState<ImmutableList<String>>,
    pendingIds: MutableState<ImmutableList<String>>,
    failedIds: MutableState<ImmutableList<String>>,
    onRetry: () -> Unit,
    showAttachments: MutableState<Boolean>,
    attachmentIds: MutableState<ImmutableList<String>>,
    previewStart: MutableState<Boolean>,
    previewEnd: MutableState<Boolean>,
    expandedIds: MutableState<ImmutableList<String>>,
    contactActionLabel: String,
) {
    // Scaffold padding is applied before the 16dp side margins and the scroll modifier, so
    // scrolled content stays inside both insets and the whole page, grid included, scrolls as one
    // column.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .padding(horizontal = 16.dp)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The avatar gets the title as its name, and a null photoUri whenever conversation is
        // null.
        Spacer(modifier = Modifier.height(24.dp))

        // Profile Photo or Initial
        LetterOrPersonAvatar(
            name = chatTitle,
            photoUri = conversation?.photoUri,
            widthDp = 96.dp,
            fontSize = MaterialTheme.typography.headlineMedium
        )

        Spacer(modifier = Modifier.height(16.dp))

        Text(
            text = chatTitle,
            style = MaterialTheme.typography.headlineSmall
        )

        // A null conversation yields an empty list, which takes the single-recipient branch, so at
        // most a subtitle appears under the title.
        val recipients = conversation?.recipientIds ?: emptyList()
        if (recipients.size <= 1) {
            // The subtitle is skipped when it is blank or equals the title, so the same text is
            // never shown twice.
            if (subtitle.isNotBlank() && subtitle != chatTitle) {
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = subtitle,
                    style = MaterialTheme.typography.bodyLarge,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        } else {
            Spacer(modifier = Modifier.height(12.dp))
            // The header takes the recipient count as its format argument; with 3 recipients it
            // receives 3 and is followed by three rows.
            Text(
                text = stringResource(2131820952, recipients.size),
                style = MaterialTheme.typography.titleSmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )

            // One row per recipient; those listed in expandedIds get an extra button.
            Spacer(modifier = Modifier.height(8.dp))

            recipients.forEach { recipient ->
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = recipient,
                        style = MaterialTheme.typography.bodyLarge,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        modifier = Modifier
                            .padding(vertical = 2.dp)
                    )

                    // Membership is checked against the current expandedIds value on each
                    // recomposition, and the button reports the recipient string itself to
                    // onItemSelected.
                    if (expandedIds.value.contains(recipient)) {
                        Spacer(modifier = Modifier.width(4.dp))
                        IconButton(
                            onClick = { onItemSelected(recipient) },
                            modifier = Modifier.size(32.dp)
                        ) {
                            AddPersonButtonContent(name = recipient)
                        }
                    }
                }
            }
        }

        Spacer(modifier = Modifier.height(32.dp))

        // Shown only for exactly one recipient with a non-blank subtitle while expandedIds is
        // non-empty; unlike the per-recipient buttons, it passes the subtitle to onItemSelected.
        if (recipients.size == 1 && subtitle.isNotBlank() && !expandedIds.value.isEmpty()) {
            Button(
                onClick = { onItemSelected(subtitle) },
                modifier = Modifier
                    .fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.primary,
                    contentColor = MaterialTheme.colorScheme.onPrimary
                ),
                content = {
                    Text(text = stringResource(2131820847))
                }
            )
            Spacer(modifier = Modifier.height(12.dp))
        }

        // Pin / Unpin button.
        Button(
            onClick = { viewModel.togglePin(conversation) },
            modifier = Modifier
                .fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(
                containerColor = if (!(conversation == null || !conversation.isPinned)) MaterialTheme.colorScheme.secondary else MaterialTheme.colorScheme.surfaceVariant,
                contentColor = if (!(conversation == null || !conversation.isPinned)) MaterialTheme.colorScheme.onSecondary else MaterialTheme.colorScheme.onSurfaceVariant
            ),
            content = {
                Text(
                    text = stringResource(
                        if (!(conversation == null || !conversation.isPinned)) 2131820980 else 2131820842
                    )
                )
            }
        )

        Spacer(modifier = Modifier.height(12.dp))

        // The conversation may be null and is forwarded unchanged with the launcher and context;
        // anything launched through activityLauncher reports back to the callback registered with
        // that launcher.
        Button(
            onClick = { openContactDetails(activityLauncher, context, conversation) },
            modifier = Modifier
                .fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.surfaceVariant,
                contentColor = MaterialTheme.colorScheme.onSurfaceVariant
            ),
            content = {
                Text(text = contactActionLabel)
            }
        )

        Spacer(modifier = Modifier.height(12.dp))

        // Theme button; the label names the conversation's theme, or a default one.
        val themeSubtitle = ThemePresets.find(conversation?.themeId)?.nameRes ?: 2131820790
        // Resolved from the matching preset's name resource, or from the fallback resource when
        // find yields null, for example for a themeId that matches no preset.
        val themeName = stringResource(themeSubtitle)
        // A click only sets showThemeDialog to true; whatever observes that state shows the
        // dialog.
        Button(
            onClick = { showThemeDialog.value = true },
            modifier = Modifier
                .fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.surfaceVariant,
                contentColor = MaterialTheme.colorScheme.onSurfaceVariant
            ),
            content = {
                Column {
                    Text(text = stringResource(2131820822))
                    Text(text = themeName)
                }
            }
        )

        // Reading selectedIds.value during composition makes this button appear or vanish whenever
        // the list changes; a click hands all three id lists to resetSessionState.
        val currentSelected = selectedIds.value
        if (!currentSelected.isEmpty()) {
            Spacer(modifier = Modifier.height(12.dp))
            Button(
                onClick = { resetSessionState(selectedIds, pendingIds, failedIds) },
                modifier = Modifier
                    .fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.surfaceVariant,
                    contentColor = MaterialTheme.colorScheme.onSurfaceVariant
                )
            ) { Text(text = MessageRow2()) }
        }

        Spacer(modifier = Modifier.height(12.dp))

        // Block / unblock button.
        val blockAction = { viewModel.toggleBlock(conversation, onRetry) }
        // Blocked conversations use the secondary color, and anything else, including a null
        // conversation, uses the error color; only the container color changes, not the label
        // resource.
        val disabledColor = if (!(conversation == null || !conversation.isBlocked)) MaterialTheme.colorScheme.secondary else MaterialTheme.colorScheme.error
        Button(
            onClick = blockAction,
            modifier = Modifier
                .fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(
                containerColor = disabledColor
            ),
            content = {
                Text(text = stringResource(2131820889))
            }
        )

        // The section is omitted for an empty id list, so gridHeight below always covers at least
        // one row: 1 attachment gives (1+2)/3 = 1 row, or 120dp.
        if (!attachmentIds.value.isEmpty()) {
            Spacer(modifier = Modifier.height(24.dp))
            // The button toggles showAttachments, and its content is drawn by AttachmentGrid,
            // which receives the same two states.
            Button(
                onClick = { showAttachments.value = !showAttachments.value },
                modifier = Modifier
                    .fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.surfaceVariant,
                    contentColor = MaterialTheme.colorScheme.onSurfaceVariant
                ),
                content = { AttachmentGrid(
                    attachmentIds,
                    showAttachments
                ) }
            )
            // The grid is composed only while the section is expanded. Its heightIn bound gives
            // the lazy grid a finite maximum height, since a lazy grid measured with unbounded
            // height inside the vertically scrolling Column fails.
            if (showAttachments.value) {
                Spacer(modifier = Modifier.height(8.dp))
                // Three columns of 120dp rows, capped at 480dp.
                val gridHeight = ((attachmentIds.value.size + 2) / 3) * 124 - 4
                // Rows round up: 7 attachments give (7+2)/3 = 3 rows, so 368dp with the gaps; 13
                // give 5 rows, so 616dp, capped at 480dp. The 4dp gaps between rows are counted.
                // Any overflow past the cap scrolls within the grid.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(3),
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(
                            max = gridHeight.coerceAtMost(480).dp
                        ),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    userScrollEnabled = true
                ) {
                    // Items come from attachmentGridItems, which receives previewStart and
                    // previewEnd along with the ids.
                    attachmentGridItems(attachmentIds, previewStart, previewEnd)
                }
            }
        }

        Spacer(modifier = Modifier.height(24.dp))
    }
}
