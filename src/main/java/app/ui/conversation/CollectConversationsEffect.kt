/*
 * Suspends for as long as the caller's coroutine runs, collecting a snapshot flow read from
 * conversationFlow and passing each value to an IndexedFlowCollector.
 */
package app.ui.conversation

import androidx.compose.runtime.snapshotFlow
import app.flow.IndexedFlowCollector
import app.gif.HapticFeedback
import app.state.SnapshotStateReader

internal suspend fun CollectConversationsEffect(
    conversationFlow: Any,
    onCollect: HapticFeedback
) {
    // Created once per call, so every emission reaches the same instance.
    val observer = PressAnimationConfig()

    snapshotFlow(SnapshotStateReader(conversationFlow, 17))
        .collect(IndexedFlowCollector(13, observer, onCollect))
}
