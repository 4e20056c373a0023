/*
 * Handles one gesture for field selection. It awaits a press and records it in the click counter
 * before routing it. A mouse press that has a button bit from 0x21 and no consumed change starts
 * mouse selection with the mouse observer. Presses from other sources go to first-press or
 * later-press touch handling.
 */
package app.selection

import fieldselection.FieldDragObserver
import fieldselection.FieldMouseObserver
import pointer.AwaitPointerEventScope
import ui.animation.ClickCounter

class SyncSuspendLambda(
  val `$state`: ClickCounter,
  val `$onInitialAwaitUp`: FieldMouseObserver,
  val `$onUp`: FieldDragObserver,
) : suspend (AwaitPointerEventScope) -> Unit {
  override suspend fun invoke(f: AwaitPointerEventScope) {
    val event = awaitPress(f)
    // The counter is updated before the branch, so clicks already includes this press when it is
    // read below.
    `$state`.update(event)
    val mouse = isMouse(event)
    if (mouse && (event.buttons and 0x21) != 0) {
      val changes = event.changes
      val size = changes.size
      var i = 0
      while (true) {
        if (i >= size) {
          // none of the changes was consumed
          mouseSelectionWithObserver(f, `$onInitialAwaitUp`, `$state`, event)
          return
        }
        // A consumed change on a mouse press ends the scan without starting either selection.
        if (changes[i].isConsumed) {
          break
        }
        i++
      }
    }
    if (!mouse) {
      // A first tap gives 1, while the second tap of a double tap gives 2 and goes to the
      // subsequent-press handler.
      if (`$state`.clicks == 1) {
        touchSelectionFirstPress(f, `$onUp`, event)
      } else {
        touchSelectionSubsequentPress(f, `$onUp`, event)
      }
    }
  }
}
