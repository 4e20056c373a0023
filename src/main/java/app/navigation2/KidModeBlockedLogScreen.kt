package app.navigation2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.conversation.conversationDisplayName
import com.message.app.R
import com.message.app.presentation.viewmodel.KidModeBlockedLogViewModel

/**
 * Kid mode blocked log. Follows app/settings/screen/KidModeBlockedLogContent: a progress indicator
 * while the list is null, the empty title and hint when it is empty, else one row per conversation
 * (BlockedLogItemsContent) that opens it on click and allows it through viewModel.allow
 * (AllowBlockedAction).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun KidModeBlockedLogScreen(
    onBack: () -> Unit,
    openConversation: (Long) -> Unit,
    viewModel: KidModeBlockedLogViewModel = hiltViewModel()
) {
    val items by viewModel.conversations.collectAsState()
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.kid_mode_blocked_log_title)) },
                navigationIcon = {
                    IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, null) }
                }
            )
        }
    ) { padding ->
        val list = items
        val modifier = Modifier.fillMaxSize().padding(padding)
        when {
            list == null -> Box(modifier, contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            list.isEmpty() -> Box(modifier, contentAlignment = Alignment.Center) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(stringResource(R.string.blocked_log_empty))
                    Text(stringResource(R.string.blocked_log_empty_hint))
                }
            }
            else -> LazyColumn(modifier) {
                items(count = list.size, key = { list[it].threadId }) { idx ->
                    val conv = list[idx]
                    ListItem(
                        headlineContent = { Text(conversationDisplayName(conv.title, conv.recipientIds)) },
                        supportingContent = { Text(conv.snippet) },
                        trailingContent = {
                            TextButton(onClick = { viewModel.allow(conv) }) {
                                Text(stringResource(R.string.blocked_log_allow))
                            }
                        },
                        modifier = Modifier.clickable { openConversation(conv.threadId) }
                    )
                }
            }
        }
    }
}
