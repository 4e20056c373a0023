/*
 * Looks up the layout node's view configuration and builds one ClickCounter from it. It then
 * passes ResolveSuspendLambda to awaitEachGesture, so every gesture in the loop is resolved
 * against that single counter.
 */
package app.selection

import app.presentation.coroutines.GestureLoops
import nodes.NodeLookup
import observers.DragObserver
import pointer.PointerInputScope
import ui.animation.ClickCounter

class CollectSuspendLambda(
  val `this_$receiver`: SelectionMouseObserver,
  val `$recompose`: DragObserver,
) : suspend (PointerInputScope) -> Unit {
  override suspend fun invoke(`$this$LaunchedEffect`: PointerInputScope) {
    val viewConfiguration = NodeLookup.requireLayoutNode(`$this$LaunchedEffect`).viewConfiguration
    // Created once outside the gesture loop, so click counts carry across successive gestures.
    val clickCounter = ClickCounter(viewConfiguration)
    GestureLoops.awaitEachGesture(`$this$LaunchedEffect`, ResolveSuspendLambda(`this_$receiver`, clickCounter, `$recompose`))
  }
}
