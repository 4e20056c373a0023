/*
 * Handles one gesture by waiting for a press. A mouse press that has a button bit from 0x21 and no
 * consumed change starts mouse selection. A press from any other source starts touch selection.
 */
package app.selection

import observers.DragObserver
import pointer.AwaitPointerEventScope
import ui.animation.ClickCounter

class ResolveSuspendLambda(
  val `this_$receiver`: SelectionMouseObserver,
  val `$context`: ClickCounter,
  val `$recompose`: DragObserver,
) : suspend (AwaitPointerEventScope) -> Unit {
  override suspend fun invoke(f: AwaitPointerEventScope) {
    val event = awaitPress(f)
    // Any bit of 0x21 set in buttons qualifies, so buttons 0x01 passes and 0x02 does not.
    if (isMouse(event) && (event.buttons and 0x21) != 0) {
      val changes = event.changes
      val size = changes.size
      var i = 0
      while (true) {
        if (i >= size) {
          // none of the changes was consumed
          mouseSelection(f, `this_$receiver`, `$context`, event)
          return
        }
        // One consumed change ends the scan, and because the event is a mouse event, neither
        // selection path runs.
        if (changes[i].isConsumed) {
          break
        }
        i++
      }
    }
    if (!isMouse(event)) {
      touchSelection(f, `$recompose`, event)
    }
  }
}
