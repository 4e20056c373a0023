/*
 * Acts as either a graph builder or a thread callback, depending on caseIndex. Case 0 takes a
 * NavGraphBuilder, registers the conversation list screen, and passes two new instances with
 * indexes 1 and 2 to AppNavGraph.registerDestinations. Every other index takes a Long thread id.
 */
package app.navigation2

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.message.app.presentation.navigation.ConversationList

class ChatNavLambda(
    private val navController: NavController,
    private val chatThreadState: MutableState<Long?>,
    private val caseIndex: Int,
) : Function1<Any?, Any?> {
    override fun invoke(receiver: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val b = receiver as NavGraphBuilder
                b.composable<ConversationList> {
                    ChatScreenLambda(1, chatThreadState, navController)
                }
                AppNavGraph.registerDestinations(
                    b,
                    navController,
                    ChatNavLambda(navController, chatThreadState, 1),
                    ChatNavLambda(navController, chatThreadState, 2),
                )
                Unit
            }

            else -> {
                val threadId = (receiver as Long).toLong()
                // Indexes 1 and 2 both end up here. The top entry is popped first, and then the id
                // is written to the shared chatThreadState.
                navController.popBackStack()
                chatThreadState.value = threadId
                Unit
            }
        }
    }
}
