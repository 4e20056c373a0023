/*
 * Two click handlers for a selected chat message, each usable wherever a plain () -> Unit callback
 * is expected. Copying puts the text on the system clipboard, gives haptic and toast feedback,
 * then clears the shared selection state. Sharing gives haptic feedback, sets the image snackbar
 * flag to false and hands the text to shareImage.
 */
package app.chat.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.ui.motion.Haptics
import app.messages.Message as ChatMessage
import com.message.app.R

class CopyMessageAction(
    private val context: android.content.Context,
    private val message: String,
    private val haptics: Haptics,
    private val selectedMessage: MutableState<ChatMessage?>,
) : () -> Unit {
    override fun invoke() {
        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cm.setPrimaryClip(ClipData.newPlainText("message", message))
        haptics.performClick()
        Toast.makeText(context, R.string.
        message_copied, Toast.LENGTH_SHORT).show()
        // Clearing the selection last keeps the message selected until the copy and feedback steps
        // have run.
        selectedMessage.value = null
    }
}

class ShareMessageAction(
    private val haptics: Haptics,
    private val context: android.content.Context,
    private val message: String,
    private val showImageSnackbar: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        haptics.performClick()
        showImageSnackbar.value = false
        shareImage(context, message)
    }
}
