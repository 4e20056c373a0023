/*
 * Registers the chat, conversation-info and new-message destinations on a navigation graph, each
 * reading its typed route from the back-stack entry. The chat screen links to the other two and
 * may prefill the address the activity was given.
 */
package app.newmessage.ui

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.message.app.presentation.navigation.Chat
import com.message.app.presentation.navigation.ConversationInfo
import com.message.app.presentation.navigation.NewMessage
import com.message.app.presentation.ui.compose.ComposeSmsActivity

fun NavGraphBuilder.chatNavGraph(
    address: String,
    navigator: NavController,
    activity: ComposeSmsActivity,
    threadId: Long
) {
    /* Chat: receives threadId as arg */
    composable<Chat> { backStackEntry ->
        val chatRoute = backStackEntry.toRoute<Chat>()
        // Prefill only when the address is non-blank and this chat is the thread the activity was
        // opened for; e.g. activity threadId 5 with route threadId 7 gives null.
        val prefill = address.takeUnless { it.isBlank() }?.let { addr ->
            addr.takeIf { chatRoute.threadId == threadId }
        }
        // Back finishes the activity when the back stack has nothing left to pop.
        ConversationScreen(
            threadId = chatRoute.threadId,
            onBack = { if (!navigator.popBackStack()) activity.finish() },
            onInfo = { id -> navigator.navigate(ConversationInfo(id)) },
            onNewMessage = { recipient -> navigator.navigate(NewMessage(initialAddress = recipient)) },
            prefilledAddress = prefill,
        )
    }
    /* Conversation info */
    composable<ConversationInfo> { backStackEntry ->
        val infoRoute = backStackEntry.toRoute<ConversationInfo>()
        ConversationInfoScreen(navigator, infoRoute)
    }
    /* New message */
    composable<NewMessage> { backStackEntry ->
        val newMsgRoute = backStackEntry.toRoute<NewMessage>()
        NewMessageScreen(navigator, newMsgRoute)
    }
}
