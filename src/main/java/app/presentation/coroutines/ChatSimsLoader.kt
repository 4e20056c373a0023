/*
 * Loads the active SIM subscriptions on the IO dispatcher and publishes only their subscription
 * ids to the view model's available-SIM state.
 */
package app.presentation.coroutines

import com.message.app.presentation.viewmodel.ChatViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ChatSimsLoader(
    private val viewModel: ChatViewModel
) {
    suspend operator fun invoke() {
        var sims = viewModel._availableSims
        sims.value = withContext(Dispatchers.IO) { SubscriptionLoader(viewModel).invoke().map { it.subscriptionId } }
    }
}
