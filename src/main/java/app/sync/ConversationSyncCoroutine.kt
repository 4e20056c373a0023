/*
 * Handles one gesture for node: after the first press it tracks that pointer by id until it moves
 * beyond the slop, then lets node.onDragDetected decide whether to claim it; presses failing both
 * isPhase checks are ignored.
 */
package app.sync

import coroutines.flow.ChangeKey
import coroutines.flow.ColumnComposables
import coroutines.flow.FutureAwaitKt
import coroutines.flow.ListCheckContinuation
import app.lock.PinLockManager
import geometry.PackedOffset
import gestures.LaunchScope

class ConversationSyncCoroutine(
    private val node: CollectionCheckContinuation,
) {
    suspend fun run(gameLoop: ListCheckContinuation) {
        val player = LaunchScope.awaitFirstPress(gameLoop, true, FutureAwaitKt.Initial)
        if (!PinLockManager.isPhase(player.type, 3) && !PinLockManager.isPhase(player.type, 4)) return
        var npc: ColumnComposables? = null
        val pos = player.position
        // boundsSize packs width in the high 32 bits and height in the low 32; e.g.
        // 0x0000043800000780 gives 1080 by 1920, and the press must lie inside.
        val onScreen = PackedOffset.x(pos) >= 0f && PackedOffset.x(pos) < (gameLoop.owner.boundsSize shr 32).toInt() && PackedOffset.y(pos) >= 0f && PackedOffset.y(pos) < (gameLoop.owner.boundsSize and 0xffffffffL).toInt()
        val removalOrigin = if (node.active || onScreen) FutureAwaitKt.Initial else FutureAwaitKt.Main
        // Follow the pressed pointer until it moves beyond the slop; give up on release, consumption or timeout
        while (npc == null) {
            val hit = gameLoop.awaitEvent(removalOrigin).changes.firstOrNull { position ->
                !position.isConsumed() && ChangeKey.sameKey(position.id, player.id) && position.pressed
            } ?: return
            // Timeout counts from the first press, e.g. a press at 1000 ms with a 500 ms limit
            // ends at 1500 ms.
            if (hit.uptimeMillis - player.uptimeMillis >= gameLoop.thresholds().timeoutMillis()) return
            // Distance is from the first press, not the previous event, so small steps add up.
            if (PackedOffset.distance(PackedOffset.sub(hit.position, player.position)) > gameLoop.thresholds().slop()) { npc = hit }
        }
        // On false the moving change stays unconsumed.
        if (!node.onDragDetected()) return
        npc.consume()
        // Consume the rest of this pointer's events while it stays pressed
        while (true) {
            val dot = gameLoop.awaitEvent(FutureAwaitKt.Initial).changes.firstOrNull { dot ->
                !dot.isConsumed() && ChangeKey.sameKey(dot.id, player.id) && dot.pressed
            } ?: return
            dot.consume()
        }
    }
}
