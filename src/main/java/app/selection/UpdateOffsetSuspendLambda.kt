/*
 * Animates the Animatable to the drag start offset, which is unpacked from its Long form, using
 * the shared offset spec.
 */
package app.selection

import animation.Animatable
import coroutines.dispatch.CoroutineScope
import geometry.Offset

class UpdateOffsetSuspendLambda(
  val `$this_apply`: Animatable,
  val `$dragStartOffset`: Long,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(`$this$launch`: CoroutineScope) {
    `$this_apply`.animateTo(Offset(`$dragStartOffset`), SelectionDefaults.offsetSpec)
  }
}
