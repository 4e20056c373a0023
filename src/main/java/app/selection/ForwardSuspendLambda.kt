/*
 * Enters a pointer event scope and runs AwaitEventSuspendLambda there, forwarding its mouse-or-not
 * flags to block.
 */
package app.selection

import pointer.PointerInputScope

class ForwardSuspendLambda(
  val `$block`: Function1<Boolean, Unit>,
) : suspend (PointerInputScope) -> Unit {
  override suspend fun invoke(`$this$launch`: PointerInputScope) {
    `$this$launch`.awaitPointerEventScope(AwaitEventSuspendLambda(`$block`))
  }
}
