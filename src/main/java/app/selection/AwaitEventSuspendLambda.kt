/*
 * For each pointer event seen in the Initial pass, the callback receives true when isMouse reports
 * that the event did not come from a mouse.
 */
package app.selection

import pointer.AwaitPointerEventScope
import pointer.PointerEventPass

class AwaitEventSuspendLambda(
  val `$onResult`: Function1<Boolean, Unit>,
) : suspend (AwaitPointerEventScope) -> Unit {
  override suspend fun invoke(f: AwaitPointerEventScope) {
    // Runs until the scope is cancelled.
    while (true) {
      val event = f.awaitPointerEvent(PointerEventPass.Initial)
      `$onResult`.invoke(!isMouse(event))
    }
  }
}
