package ui.animation

import kotlinx.coroutines.CoroutineScope

/** Jumps the host's progress animation straight to its end value. */
fun AnimateFloatSuspend(conversationHost: ConversationHost): suspend CoroutineScope.() -> Unit = {
    conversationHost.progressAnimation.snapTo(1.0f)
}
