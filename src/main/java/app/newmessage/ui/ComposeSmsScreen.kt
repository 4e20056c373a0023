package app.newmessage.ui

import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.message.app.presentation.navigation.Chat
import com.message.app.presentation.navigation.ConversationInfo
import com.message.app.presentation.navigation.NewMessage
import com.message.app.presentation.ui.chat.ChatScreen
import com.message.app.presentation.ui.compose.ComposeSmsActivity
import com.message.app.presentation.viewmodel.ChatViewModel
import com.message.app.presentation.viewmodel.NewMessageViewModel

/**
 * ComposeSmsActivity's compose screen (ComposeSmsContent's body): the new-message screen with the
 * addresses, body and image it was given, blank ones as null. Back finishes the activity; once
 * sent, the thread opens here.
 */
@Composable
fun ComposeSmsActivity.ComposeSmsScreen(
    vm: NewMessageViewModel,
    initialAddresses: String,
    initialBody: String,
    initialImageUri: String?,
) {
    app.navigation2.NewMessageScreen(
        onBack = { finish() },
        prefillAddress = initialAddresses.takeUnless { it.isBlank() },
        prefillBody = initialBody.takeUnless { it.isBlank() },
        onMessageSent = { threadId -> setContent { ConversationScreen(this, threadId, "") } },
        viewModel = vm,
        initialAttachmentUri = initialImageUri,
    )
}

/** A known thread opened by the activity: [chatNavGraph] started at its Chat route. */
@Composable
fun ConversationScreen(activity: ComposeSmsActivity, threadId: Long, initialText: String) {
    activity.ThemedContent {
        val navigator = rememberNavController()
        NavHost(navigator, startDestination = Chat(threadId)) {
            chatNavGraph(initialText, navigator, activity, threadId)
        }
    }
}

/**
 * The Chat destination of [chatNavGraph]: the conversation screen, with [prefilledAddress] (the
 * shared text) put into its input once, as the thread's draft. [onNewMessage] takes a recipient,
 * not the body the chat screen's forward hands on, so it is not reached from it.
 */
@Composable
fun ConversationScreen(
    threadId: Long,
    onBack: () -> Unit,
    onInfo: (Long) -> Unit,
    onNewMessage: (String) -> Unit,
    prefilledAddress: String?,
    viewModel: ChatViewModel = hiltViewModel(),
) {
    // Saved with the back stack entry, so coming back from the details keeps what was typed.
    var prefilled by rememberSaveable { mutableStateOf(false) }
    LaunchedEffect(prefilledAddress) {
        if (prefilledAddress != null && !prefilled) {
            viewModel.saveDraft(prefilledAddress)
            prefilled = true
        }
    }
    ChatScreen(threadId = threadId, onBack = onBack, onConversationInfo = onInfo, viewModel = viewModel)
}

/** The ConversationInfo destination of [chatNavGraph]. */
@Composable
fun ConversationInfoScreen(navigator: NavController, route: ConversationInfo) =
    app.navigation2.ConversationInfoScreen(threadId = route.threadId, onBack = { navigator.popBackStack() })

/** The NewMessage destination of [chatNavGraph]; once sent, its thread's chat is pushed. */
@Composable
fun NewMessageScreen(navigator: NavController, route: NewMessage) =
    app.navigation2.NewMessageScreen(
        onBack = { navigator.popBackStack() },
        prefillAddress = route.initialAddress,
        prefillBody = route.forwardBody,
        onMessageSent = { threadId -> navigator.navigate(Chat(threadId)) },
    )
