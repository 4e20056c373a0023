/*
 * Shows a two-pane conversation layout, with the list on the left and a chat pane on the right in
 * one row. Picking a conversation writes its thread id into a shared MutableState, and the detail
 * pane reads that state to choose what it shows. A null id shows a placeholder, and the chat's
 * back action sets the id to null again. Other actions, such as search, settings or composing,
 * navigate through the NavHostController.
 */
package com.message.app.presentation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.message.app.presentation.ui.chat.ChatScreen
import com.message.app.presentation.ui.conversations.ConversationListScreen

/**
 * The caller owns selectedThreadId, so the selection survives this object being recreated.
 */
private class AdaptiveListDetailNavHostContent(
    private val selectedThreadId: MutableState<Long?>,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        Row(modifier = Modifier.fillMaxSize()) {
            // Weights 1f and 2f split the width left after the 1.dp divider, so the list gets one
            // third and the chat two thirds: for example, 901.dp wide gives 300.dp and 600.dp.
            Box(
                modifier = Modifier.weight(1f).fillMaxHeight(),
                contentAlignment = Alignment.TopStart,
            ) {
                // Selecting a conversation only updates the state and does not navigate, so the
                // list stays visible beside the chat.
                ConversationListScreen(
                    onConversationSelected = { threadId ->
                        selectedThreadId.value = threadId
                    },
                    onStartNewConversation = { navController.navigate(NewMessage()) },
                    onSearchClick = { navController.navigate(Search) },
                    onSettingsClick = { navController.navigate(Settings) },
                    onArchivedClick = { navController.navigate(ArchivedConversations) },
                    onBlockedClick = { navController.navigate(BlockedConversations) },
                )
            }
            HorizontalDivider(
                modifier = Modifier.fillMaxHeight().width(1.dp),
                color = MaterialTheme.colorScheme.outlineVariant,
            )
            Box(
                modifier = Modifier.weight(2f).fillMaxHeight(),
                contentAlignment = Alignment.TopStart,
            ) {
                // Reading the state during composition means any change to the selection
                // recomposes this pane, which then switches between the chat and the placeholder.
                val selected = selectedThreadId.value
                if (selected != null) {
                    // Back clears the selection instead of popping the back stack, so the pane
                    // returns to the placeholder.
                    ChatScreen(
                        threadId = selected,
                        onBack = { selectedThreadId.value = null },
                        onConversationInfo = { id -> navController.navigate(ConversationInfo(id)) },
                        onForwardMessage = { text ->
                            navController.navigate(NewMessage(prefillText = text))
                        },
                    )
                } else {
                    // Detail pane placeholder while no conversation is selected
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = "Select a conversation",
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodyLarge,
                        )
                    }
                }
            }
        }
    }
}
