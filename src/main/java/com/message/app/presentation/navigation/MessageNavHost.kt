/*
 * Picks one of two navigation graphs based on the width available to it. A BoxWithConstraints
 * measures the space. At 840dp or more it uses the adaptive graph, which keeps a saveable selected
 * thread id; narrower space gets the phone graph, which has no such state. Both graphs declare the
 * same thirteen typed destinations, start at ConversationList and drive the caller's
 * NavHostController, so the caller owns the back stack in either layout.
 */
package com.message.app.presentation.navigation

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable

/**
 * Width threshold compared with >=, so an 840dp-wide box takes the wide layout while an 839dp one
 * takes the phone layout.
 */
private val WIDE_BREAKPOINT = 840.dp

@Composable
fun MessageNavHost(
    navController: NavHostController,
    modifier: Modifier = Modifier,
) {
    // fillMaxSize makes maxWidth the full width the parent offers, so the breakpoint test measures
    // the space given by the caller rather than the content's size.
    BoxWithConstraints(modifier = modifier.fillMaxSize()) {
        val isWideScreen = maxWidth >= WIDE_BREAKPOINT
        // Crossing the breakpoint swaps which NavHost is composed; the adaptive host then leaves
        // composition and its remembered selection is dropped.
        if (isWideScreen) {
            AdaptiveListDetailNavHost(navController = navController)
        } else {
            PhoneNavHost(navController = navController)
        }
    }
}

@Composable
private fun AdaptiveListDetailNavHost(navController: NavHostController) {
    // Selected conversation thread, kept across configuration changes
    var selectedThreadId by rememberSaveable { mutableStateOf<Long?>(null) }

    NavHost(
        navController = navController,
        startDestination = ConversationList,
        modifier = Modifier.fillMaxSize(),
    ) {
        // Only this, new message, search, archived and blocked screens receive the selected
        // thread; the list also sets it, so a tapped conversation shows in the detail pane.
        composable<ConversationList> { AdaptiveContent1(selectedThreadId, { selectedThreadId = it }, navController) }
        // Chat and the other destinations without the id get only the controller, so they can
        // neither read nor change the selection.
        composable<Chat> { AdaptiveContent2(navController) }
        composable<ConversationInfo> { AdaptiveContent3(navController) }
        composable<NewMessage> { AdaptiveContent4(navController, selectedThreadId) }
        composable<Search> { AdaptiveContent5(navController, selectedThreadId) }
        composable<Settings> { AdaptiveContent6(navController) }
        composable<Appearance> { AdaptiveContent7(navController) }
        composable<ScheduledMessages> { AdaptiveContent8(navController) }
        composable<SpamSettings> { AdaptiveContent9(navController) }
        composable<Backup> { AdaptiveContent10(navController) }
        composable<Trash> { AdaptiveContent11(navController) }
        composable<ArchivedConversations> { AdaptiveContent12(navController, selectedThreadId) }
        composable<BlockedConversations> { AdaptiveContent13(navController, selectedThreadId) }
    }
}

@Composable
private fun PhoneNavHost(navController: NavHostController) {
    // Same routes and start destination as the wide graph, but each screen receives only the
    // controller.
    NavHost(
        navController = navController,
        startDestination = ConversationList,
        modifier = Modifier.fillMaxSize(),
    ) {
        composable<ConversationList> { PhoneContent1(navController) }
        composable<Chat> { PhoneContent2(navController) }
        composable<ConversationInfo> { PhoneContent3(navController) }
        composable<NewMessage> { PhoneContent4(navController) }
        composable<Search> { PhoneContent5(navController) }
        composable<Settings> { PhoneContent6(navController) }
        composable<Appearance> { PhoneContent7(navController) }
        composable<ScheduledMessages> { PhoneContent8(navController) }
        composable<SpamSettings> { PhoneContent9(navController) }
        composable<Backup> { PhoneContent10(navController) }
        composable<Trash> { PhoneContent11(navController) }
        composable<ArchivedConversations> { PhoneContent12(navController) }
        composable<BlockedConversations> { PhoneContent13(navController) }
    }
}
