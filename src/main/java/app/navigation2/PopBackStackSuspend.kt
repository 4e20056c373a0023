/*
 * Returns to the conversation list with a pending thread id and then reports that id as consumed.
 */
package app.navigation2

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.message.app.presentation.navigation.ConversationList

suspend fun popBackStackSuspend(
    threadId: Long,
    navController: NavController,
    onConsumed: () -> Unit,
    chatThreadState: MutableState<Long?>
) {
    // Ids of zero or below change nothing and leave onConsumed uncalled. Because inclusive is
    // false, ConversationList itself stays on the stack.
    if (threadId > 0) {
        navController.popBackStack(ConversationList, inclusive = false)
        chatThreadState.value = threadId
        onConsumed()
    }
}
