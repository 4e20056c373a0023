/*
 * Classifies a press as Drag, Up or Cancel. It first waits until the pointer passes touch slop or
 * the gesture is cancelled. If no drag is confirmed, it inspects the first change of the current
 * event.
 */
package app.selection

import callbacks.CallbackGroup
import gestures.DragGestures
import kotlin.jvm.internal.Ref
import offsets.OffsetMath
import pointer.AwaitPointerEventScope
import pointer.PointerChanges
import sorting.CollectionSorter

class DragDetectSuspendLambda(
  val `$tag`: Long,
  val `$initialDown`: Ref.LongRef,
) : suspend (AwaitPointerEventScope) -> PressOutcome {
  override suspend fun invoke(f: AwaitPointerEventScope): PressOutcome {
    val change = DragGestures.awaitSlopOrCancel(f, `$tag`, CallbackGroup(`$initialDown`, 9))
    // A drag needs both a non-null slop change and a specified offset in the shared initialDown
    // ref; if either is missing, the press is classified by its up state instead.
    if (change != null && OffsetMath.isSpecified(`$initialDown`.element)) {
      return PressOutcome.Drag
    }
    val first = CollectionSorter.first(f.node.currentEvent.changes)
    val outcome: PressOutcome
    if (PointerChanges.changedToUp(first)) {
      // The up is consumed before Up is returned, so other handlers see it as already used.
      first.consume()
      outcome = PressOutcome.Up
    } else {
      outcome = PressOutcome.Cancel
    }
    return outcome
  }
}
