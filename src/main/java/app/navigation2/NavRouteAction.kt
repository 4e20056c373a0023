/*
 * Routes every navigation action of the conversation graph through invoke, casting the receiver to
 * whatever the chosen case expects: a NavGraphBuilder, a Long thread id or a String. Case 0 builds
 * the graph and passes instances with indexes 1 and 2 to AppNavGraph.registerDestinations as its
 * callbacks. The remaining cases only call navigate or popBackStack on the shared NavController. A
 * receiver of the wrong type makes the cast throw ClassCastException.
 */
package app.navigation2

import androidx.compose.material3.SnackbarHostState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.message.app.presentation.navigation.Chat
import com.message.app.presentation.navigation.ConversationInfo
import com.message.app.presentation.navigation.ConversationList
import com.message.app.presentation.navigation.NewMessage

/** Navigation callbacks for the conversation graph; [caseIndex] selects the action. */
class NavRouteAction(
    private val navController: NavController,
    private val caseIndex: Int,
) : Function1<Any?, Any?> {
    override fun invoke(receiver: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val b = receiver as NavGraphBuilder
                b.composable<ConversationList> {
                    // The new-message action opens NewMessage with no arguments.
                    ConversationListContent(
                        navController = navController,
                        snackbarHostState = SnackbarHostState(),
                        onNewMessage = { navController.navigate(NewMessage()) },
                    )
                }
                AppNavGraph.registerDestinations(
                    b,
                    navController,
                    NavRouteAction(navController, 1),
                    NavRouteAction(navController, 2),
                )
                Unit
            }

            1 -> {
                val threadId = (receiver as Long).toLong()
                // Popping first replaces the current top entry with the chat, so the screen that
                // produced the id is no longer on the stack underneath it.
                navController.popBackStack()
                navController.navigate(Chat(threadId))
                Unit
            }

            2 -> {
                val threadId = (receiver as Long).toLong()
                // With launchSingleTop, a Chat entry already on top of the stack is reused instead
                // of a second copy being pushed.
                navController.navigate(Chat(threadId)) { launchSingleTop = true }
                Unit
            }

            // Cases 3, 6 and 9 all open ConversationInfo for the id, just as cases 4, 7 and 10 all
            // open NewMessage with the string as sharedText.
            3 -> {
                val threadIdx = (receiver as Long).toLong()
                navController.navigate(ConversationInfo(threadIdx.toLong()))
                Unit
            }

            4 -> {
                val message = receiver as String
                navController.navigate(NewMessage(sharedText = message))
                Unit
            }

            5 -> {
                val threadId = (receiver as Long).toLong()
                navController.navigate(Chat(threadId))
                Unit
            }

            6 -> {
                val threadIdx = (receiver as Long).toLong()
                navController.navigate(ConversationInfo(threadIdx.toLong()))
                Unit
            }

            7 -> {
                val message = receiver as String
                navController.navigate(NewMessage(sharedText = message))
                Unit
            }

            8 -> {
                val message = receiver as String
                // Here the string fills initialAddress instead of sharedText.
                navController.navigate(NewMessage(initialAddress = message))
                Unit
            }

            9 -> {
                val threadIdx = (receiver as Long).toLong()
                navController.navigate(ConversationInfo(threadIdx.toLong()))
                Unit
            }

            10 -> {
                val message = receiver as String
                navController.navigate(NewMessage(sharedText = message))
                Unit
            }

            else -> {
                // Any index not matched above only pops the back stack, but the receiver must
                // still be a Long or the cast throws.
                val threadIdx = (receiver as Long).toLong()
                navController.popBackStack()
                Unit
            }
        }
    }
}
