/*
 * Adapts the NewMessage route to the shared new-message UI. Back and the settings request both
 * call onBack, and a missing prefilled body becomes an empty string. When the UI reports a created
 * conversation, its comma-separated recipients are resolved to a thread id off the main thread
 * before onMessageSent receives it.
 */
package app.navigation2

import android.provider.Telephony
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import com.message.app.presentation.viewmodel.NewMessageViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The NewMessage route's screen: once the message went out, the recipients' thread (the one the
 * send wrote to) is handed to [onMessageSent].
 */
@Composable
fun NewMessageScreen(
    onBack: () -> Unit,
    prefillAddress: String?,
    prefillBody: String?,
    onMessageSent: (Long) -> Unit,
    viewModel: NewMessageViewModel = hiltViewModel(),
    initialAttachmentUri: String? = null,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    app.newmessage.ui.NewMessageScreen(
        onBackClick = onBack,
        onConversationCreated = { recipients ->
            scope.launch {
                // The provider lookup runs on IO, and recipients are trimmed and deduplicated, so
                // "555, 777,555" becomes the set {555, 777}. The scope is tied to this
                // composition, so if the screen leaves first, the coroutine is cancelled and
                // onMessageSent is not called.
                val threadId = withContext(Dispatchers.IO) {
                    Telephony.Threads.getOrCreateThreadId(context, recipients.split(",").map { it.trim() }.toSet())
                }
                onMessageSent(threadId)
            }
        },
        onOpenSettings = onBack,
        preselectedNumber = prefillAddress,
        initialMessage = prefillBody ?: "",
        initialAttachmentUri = initialAttachmentUri,
        viewModel = viewModel,
    )
}
