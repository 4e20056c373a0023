/*
 * A zero-argument action bound to an OffsetAnimationState. Kind 0 rebuilds an Offset from the
 * state's current packed value, and any other kind sets running to false and returns Unit.
 */
package app.selection

import animation.OffsetAnimationState
import kotlin.jvm.internal.Lambda

class ResetFlagAction(
  val kind: Int,
  val `this_$receiver`: OffsetAnimationState,
) : Lambda<Any>(0), () -> Any {
  override operator fun invoke(): Any {
    return when (kind) {
      0 -> {
        val packed = `this_$receiver`.offset.value.packedValue
        geometry.Offset(packed)
      }
      else -> {
        `this_$receiver`.running = false
        Unit
      }
    }
  }
}
