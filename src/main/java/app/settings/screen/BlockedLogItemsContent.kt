/*
 * Renders one blocked-log row by handing the conversation at the given index to
 * TextReader.blockedLogItem with a click action and an allow action. Each action is wrapped in
 * remember, so recomposition keeps the same object until one of its listed keys changes.
 */
package app.settings.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.messages.Conversation
import app.presentation.coroutines.AppCoroutineScope
import app.ui.conversation.LongActionInvoker
import app.worker.TextReader
import app.render.R4
import com.message.app.presentation.viewmodel.KidModeBlockedLogViewModel

class BlockedLogItemsContent(
    private val items: List<Conversation>,
    private val onItemClick: (Conversation) -> Unit,
    private val viewModel: KidModeBlockedLogViewModel,
    private val coroutineScope: AppCoroutineScope,
    private val packageName: String,
    private val prefs: R4
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, otherwise this list access throws.
        val conv = items[index]
        TextReader.blockedLogItem(
            item = conv,
            onClick = remember(onItemClick, conv) { LongActionInvoker(onItemClick, conv, 6) },
            onAllow = remember(viewModel, conv, coroutineScope, packageName) {
                AllowBlockedAction(viewModel, conv, coroutineScope, prefs, packageName)
            }
        )
    }
}
