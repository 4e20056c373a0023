/*
 * Builds the message composer as a column with a multi-line text field on top, then a row of
 * action buttons, an optional tappable duration label and two animated buttons that swap between
 * recording and sending. The text lives in the caller's TextFieldState, which both the send-key
 * check and the decorator read. Content pasted or dropped into the field passes through a listener
 * that calls the latest onReceiveContent. The record button shows only while showRecording is true
 * and isSending is false, and the send button shows whenever isSending is true, so at most one of
 * them is settled on screen at a time.
 */
package app.chat.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.content.ReceiveContentListener
import androidx.compose.foundation.content.TransferableContent
import androidx.compose.foundation.content.contentReceiver
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp

/**
 * The bottom input bar for composing messages.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ChatInputBar(
    onReceiveContent: (TransferableContent) -> TransferableContent?,
    textState: TextFieldState,
    enabledFlag: Boolean,
    onSendAction: () -> Unit,
    fieldConfig: InputFieldConfig,
    showPlaceholder: Boolean,
    hintText: String,
    inputState: State<*>,
    onLeadingAction: () -> Unit,
    onMiddleAction: () -> Unit,
    onThirdAction: () -> Unit,
    trailingText: String,
    onTrailingAction: () -> Unit,
    supportingText: String?,
    showRecording: Boolean,
    isSending: Boolean,
    onSupportingClick: () -> Unit,
    onRecordStart: () -> Unit,
    onRecordEnd: () -> Unit
) {
    Column(
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp)
    ) {
        // The field grows up to six lines of body text plus 32dp
        val maxFieldHeight = with(LocalDensity.current) {
            // With a 24sp line height and font scale 1 this gives 24dp, so the cap becomes 24 × 6
            // + 32 = 176dp. A larger font scale raises the cap with it.
            MaterialTheme.typography.bodyLarge.lineHeight.toDp()
        } * 6 + 32.dp
        // Reading the callback through this State lets the listener remembered below call the
        // newest onReceiveContent rather than the one captured on first composition.
        val currentOnReceiveContent = rememberUpdatedState(onReceiveContent)
        // The listener is remembered once so the contentReceiver modifier keeps the same object
        // across recompositions. Returning null from onReceive marks the content as fully
        // consumed, and returning content leaves that part to the field's default handling.
        val receiveContentListener = remember {
            object : ReceiveContentListener {
                override fun onReceive(transferableContent: TransferableContent): TransferableContent? =
                    currentOnReceiveContent.value(transferableContent)
            }
        }
        // The field and its decorator share one interaction source, so the focus and press states
        // the decorator sees are the field's own.
        val interactionSource = remember { MutableInteractionSource() }
        // Merging keeps the ambient font settings and overrides only the color, so typed text is
        // drawn in onSurface.
        val textStyle = LocalTextStyle.current.merge(TextStyle(color = MaterialTheme.colorScheme.onSurface))
        // heightIn keeps the field at least 48dp tall even when empty and caps it at the computed
        // height. The spring with damping 1 animates growth between lines without overshoot. The
        // send key calls onSendAction only when enabledFlag is set and the text has a
        // non-whitespace character, so an empty or all-space message does nothing.
        BasicTextField(
            state = textState,
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 48.dp, max = maxFieldHeight)
                .animateContentSize(spring(dampingRatio = 1f, stiffness = 400f))
                .contentReceiver(receiveContentListener),
            textStyle = textStyle,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Send),
            onKeyboardAction = {
                if (enabledFlag && textState.text.isNotBlank()) onSendAction()
            },
            lineLimits = TextFieldLineLimits.MultiLine(maxHeightInLines = 6),
            interactionSource = interactionSource,
            cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
            decorator = InputFieldDecorator(textState, interactionSource, fieldConfig, showPlaceholder, hintText, inputState)
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = onLeadingAction, modifier = Modifier.size(48.dp)) { LeadingActionIcon() }
            IconButton(onClick = onMiddleAction, modifier = Modifier.size(48.dp)) { MiddleActionIcon() }
            IconButton(onClick = onThirdAction, modifier = Modifier.size(48.dp)) { ThirdActionIcon() }
            // Blank trailingText, such as "" or "  ", disables this button.
            IconButton(
                onClick = onTrailingAction,
                modifier = Modifier.size(48.dp),
                enabled = trailingText.isNotBlank()
            ) { TrailingActionContent(trailingText) }
            // The weighted spacer takes all leftover width, which pushes the duration label and
            // the record and send slot to the end of the row.
            Spacer(Modifier.weight(1f))
            // A null supportingText hides the label and its 4dp gap entirely.
            if (supportingText != null) {
                // The formatted resource string is used only as the accessibility description,
                // while the visible Text shows the raw value.
                val supportingLabel = stringResource(R.string.recording_duration, supportingText)
                Box(
                    modifier = Modifier.heightIn(min = 48.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Surface(
                        onClick = onSupportingClick,
                        modifier = Modifier.semantics { contentDescription = supportingLabel },
                        shape = RoundedCornerShape(12.dp),
                        color = MaterialTheme.colorScheme.surfaceContainerHighest
                    ) {
                        Text(supportingText)
                    }
                }
                Spacer(Modifier.width(4.dp))
            }
            // The spring with damping 0.5 gives the button an overshooting pop when it appears.
            AnimatedVisibility(
                visible = showRecording && !isSending,
                enter = fadeIn() + scaleIn(spring(dampingRatio = 0.5f, stiffness = 1500f)),
                exit = fadeOut() + scaleOut()
            ) {
                RecordButtonContent(onRecordStart)
            }
            // This is shown whenever isSending is true, and that same condition hides the record
            // button above. If neither showRecording nor isSending holds, the slot stays empty.
            AnimatedVisibility(
                visible = isSending,
                enter = fadeIn() + scaleIn(spring(dampingRatio = 0.5f, stiffness = 1500f)),
                exit = fadeOut() + scaleOut()
            ) {
                // Because isSending is passed as the sending flag, the button is enabled while
                // visible. During the exit animation it renders disabled, since isSending is
                // already false. onRecordEnd becomes the long-press action.
                SendButtonContent(isSending, onSendAction, onRecordEnd)
            }
        }
    }
}
