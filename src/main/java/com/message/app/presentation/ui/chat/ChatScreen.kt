package com.message.app.presentation.ui.chat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Gif
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey
import app.gif.GifSupport
import com.message.app.R
import com.message.app.domain.model.MessageType
import com.message.app.presentation.viewmodel.ChatViewModel
import kotlinx.coroutines.launch

/**
 * The conversation screen: the thread's paged messages (newest at the bottom), a text field with a
 * send button, and a top bar whose title opens the conversation's details.
 *
 * The plainest form of the decompiled screen (app/chat/ui/ChatScreenContent.kt): the weighted
 * message surface with rounded top corners above the input row, the scaffold padding consumed
 * before imePadding; the send action follows app/chat/ui/SendMessageAction.java (field and draft
 * cleared first, blank text not sent, list scrolled back to the newest message). The GIF button
 * opens app/gif's picker; a picked GIF waits until send, which sends it with the text as an MMS
 * (SendMessageAction's order: a pending GIF first, else the text).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChatScreen(
    threadId: Long,
    onBack: () -> Unit,
    onConversationInfo: (Long) -> Unit,
    viewModel: ChatViewModel = hiltViewModel(),
) {
    val uiState = viewModel.uiState.collectAsState()
    val messages = viewModel.messagesPaged.collectAsLazyPagingItems()
    val draft by viewModel.draftText.collectAsState()
    var text by remember { mutableStateOf("") }
    // The stored draft arrives after the first frame; it fills the field only while nothing was
    // typed.
    LaunchedEffect(draft) { if (text.isEmpty()) text = draft }
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    var showGifPicker by remember { mutableStateOf(false) }
    var pendingGifUrl by remember { mutableStateOf<String?>(null) }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { ChatScreenHeader(onConversationInfo, threadId, uiState) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.cd_chat_back))
                    }
                },
            )
        },
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .consumeWindowInsets(paddingValues)
                .imePadding()
        ) {
            Box(modifier = Modifier.weight(1f)) {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    shape = RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp, bottomEnd = 0.dp, bottomStart = 0.dp),
                    color = MaterialTheme.colorScheme.surfaceContainerLowest
                ) {
                    // reverseLayout anchors item 0 (the newest message) at the bottom edge.
                    LazyColumn(
                        modifier = Modifier.fillMaxSize().padding(horizontal = 8.dp),
                        state = listState,
                        reverseLayout = true,
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                    ) {
                        items(messages.itemCount, key = messages.itemKey { it.id }) { index ->
                            val message = messages[index] ?: return@items
                            val sent = message.type != MessageType.RECEIVED
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = if (sent) Arrangement.End else Arrangement.Start,
                            ) {
                                Surface(
                                    shape = RoundedCornerShape(18.dp),
                                    color = if (sent) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surfaceVariant,
                                ) {
                                    Text(message.body, modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp))
                                }
                            }
                        }
                    }
                }
            }
            Row(
                modifier = Modifier.fillMaxWidth().padding(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                IconButton(onClick = { showGifPicker = true }) {
                    Icon(Icons.Filled.Gif, contentDescription = stringResource(R.string.cd_gif))
                }
                OutlinedTextField(
                    value = text,
                    onValueChange = {
                        text = it
                        viewModel.saveDraft(it)
                    },
                    modifier = Modifier.weight(1f),
                )
                IconButton(
                    onClick = {
                        val body = text.trim()
                        val gifUrl = pendingGifUrl
                        // Field, GIF and draft are cleared before sending; the send uses the local copies.
                        text = ""
                        pendingGifUrl = null
                        viewModel.clearDraft()
                        if (gifUrl != null) viewModel.sendGifMms(gifUrl, body) else if (body.isNotBlank()) viewModel.sendMessage(body)
                        scope.launch { listState.scrollToItem(0) }
                    },
                ) {
                    Icon(Icons.AutoMirrored.Filled.Send, contentDescription = stringResource(R.string.cd_send))
                }
            }
        }
    }
    // A picked GIF replaces any earlier one and waits for send; the sheet closes itself.
    if (showGifPicker) {
        GifSupport.GifPicker(onDismiss = { showGifPicker = false }, onGifSelected = { pendingGifUrl = it })
    }
}
