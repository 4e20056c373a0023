/*
 * Passes CommonUtils.eachGesture a block that runs a fresh ConversationSyncCoroutine on the shared
 * node.
 */
package app.sync

import app.presentation.coroutines.CommonUtils
import coroutines.flow.InputScope

class SyncLaunchCoroutine(
    private val node: CollectionCheckContinuation,
) {
    suspend fun run(input: InputScope) {
        CommonUtils.eachGesture(input) {
            ConversationSyncCoroutine(node).run(this)
        }
    }
}
