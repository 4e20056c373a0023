/*
 * Routes one argument to a ChatViewModel call chosen by kind: 0 jumps to a message id, 1 handles a
 * ringtone pick, 2 refreshes contacts on resume, and any other kind forwards text.
 */
package app.chat.ui

import com.message.app.presentation.viewmodel.ChatViewModel

class ChatActionHandler(
    val viewModel: ChatViewModel,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? = when (kind) {
        0 -> { viewModel.jumpToMessage(p as Long); Unit }
        1 -> { p as androidx.activity.result.ActivityResult
            // A non-OK result changes nothing, and an OK result without a picked URI passes null.
            if (p.resultCode == android.app.Activity.RESULT_OK) viewModel.setNotificationSound(p.data?.getParcelableExtra<android.net.Uri>(android.media.RingtoneManager.EXTRA_RINGTONE_PICKED_URI)?.toString())
            Unit }
        2 -> { p as androidx.lifecycle.compose.LifecycleResumeEffectScope; viewModel.refreshContacts(); p.onPauseOrDispose { } }
        else -> viewModel.onTextInput(p as String)
    }
}
