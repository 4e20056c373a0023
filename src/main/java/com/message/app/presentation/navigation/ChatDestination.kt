/*
 * Supplies the chat destination's body: it reads the Chat route from the back stack entry, then
 * builds three navigation callbacks, each cached in its own replace group and keyed only on the
 * navController instance. Back pops the stack, the conversation callback pushes ConversationInfo
 * for a thread, and the new-message callback pushes NewMessage with a body string. All three plus
 * the route's thread id go to ChatScreen, and the cached lambdas keep their identity across
 * recompositions while the controller stays the same.
 */
package com.message.app.presentation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import com.message.app.presentation.ui.chat.ChatScreen
import kotlin.jvm.functions.Function4

// Content of the chat destination; the thread id comes from the Chat route arguments.
internal class ChatDestination(private val navController: NavHostController) :
    Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    /**
     * The back stack entry is the one input used here beyond the composer; the animation scope is
     * ignored.
     */
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        sourceInformation(
            composer,
            "C144@5835L32,145@5901L102,148@6040L102,142@5751L406:MessageNavHost.kt#ytcj7r",
        )
        // Tracing brackets the body only while a trace is in progress; the matching end is at the
        // bottom.
        if (isTraceInProgress()) {
            traceEventStart(
                1038259036,
                changed,
                -1,
                "com.message.app.presentation.navigation.AdaptiveListDetailNavHost.<anonymous>.<anonymous>.<anonymous> (MessageNavHost.kt:141)",
            )
        }
        // The route is decoded on every composition, so a new entry's arguments reach ChatScreen
        // without caching.
        val route = backStackEntry.toRoute<Chat>()
        // The three groups must open and close in this fixed order each run so every remembered
        // slot stays aligned with its callback.
        composer.startReplaceGroup(-347321668)
        sourceInformation(composer, "CC(remember):MessageNavHost.kt#9igjgp")
        val backInvalid = composer.changedInstance(navController)
        val backRememberedValue = composer.rememberedValue()
        // Rebuilt only when the slot is empty or navController changed; otherwise the stored
        // instance is reused.
        val backResult =
            if (backInvalid || backRememberedValue === Composer.Empty) {
                val value: () -> Unit = { navController.popBackStack() }
                composer.updateRememberedValue(value)
                value
            } else {
                backRememberedValue
            }
        val onBack = backResult as () -> Unit
        composer.endReplaceGroup()
        composer.startReplaceGroup(-347319486)
        sourceInformation(composer, "CC(remember):MessageNavHost.kt#9igjgp")
        val conversationInvalid = composer.changedInstance(navController)
        val conversationRememberedValue = composer.rememberedValue()
        // This lambda takes the thread id at call time, so it need not be rebuilt when the route
        // changes.
        val conversationResult =
            if (conversationInvalid || conversationRememberedValue === Composer.Empty) {
                val value: (Long) -> Unit = { threadId ->
                    navController.navigate(ConversationInfo(threadId))
                }
                composer.updateRememberedValue(value)
                value
            } else {
                conversationRememberedValue
            }
        val onConversation = conversationResult as (Long) -> Unit
        composer.endReplaceGroup()
        composer.startReplaceGroup(-347315038)
        sourceInformation(composer, "CC(remember):MessageNavHost.kt#9igjgp")
        val newMessageInvalid = composer.changedInstance(navController)
        val newMessageRememberedValue = composer.rememberedValue()
        val newMessageResult =
            if (newMessageInvalid || newMessageRememberedValue === Composer.Empty) {
                // The body string is passed through unchanged, e.g. "hi" becomes NewMessage("hi")
                // on the stack.
                val value: (String) -> Unit = { body ->
                    navController.navigate(NewMessage(body))
                }
                composer.updateRememberedValue(value)
                value
            } else {
                newMessageRememberedValue
            }
        val onNewMessage = newMessageResult as (String) -> Unit
        composer.endReplaceGroup()
        // The thread id comes straight from the decoded route and the callbacks follow it by
        // position.
        ChatScreen(
            route.threadId,
            onBack,
            onConversation,
            onNewMessage,
            null,
            composer,
            0,
            0b00010000,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
