/*
 * A single Lambda class that holds several converters, chosen by kind. Ready-made instances sit in
 * the companion object: Offset to Vector2D, Vector2D back to Offset, any Number to LongBox, and a
 * kind that returns Unit for every input.
 */
package app.selection

import animation.Vector2D
import geometry.Offset
import kotlin.jvm.internal.Lambda
import offsets.OffsetMath

class ValueConverter(arity: Int, val kind: Int) : Lambda<Any>(arity), (Any?) -> Any {

  override operator fun invoke(`$this$null`: Any?): Any {
    return when (kind) {
      0 -> {
        val packed = (`$this$null` as Offset).packedValue
        // An unspecified offset maps to the shared unspecified vector instead of being split into
        // its packed x and y.
        if (OffsetMath.isSpecified(packed)) Vector2D(Offset.getX(packed), Offset.getY(packed)) else SelectionDefaults.unspecifiedVector
      }
      1 -> {
        val vector = `$this$null` as Vector2D
        // Reverses kind 0 by packing v1 as x and v2 as y.
        val packed = OffsetMath.pack(vector.v1, vector.v2)
        Offset(packed)
      }
      2 -> {
        // toLong truncates any fraction, so a Double of 2.9 becomes 2.
        val value = (`$this$null` as Number).toLong()
        LongBox(value)
      }
      else -> {
        return Unit
      }
    }
  }

  companion object {
    @JvmField
    val offsetToVector = ValueConverter(1, 0)

    @JvmField
    val vectorToOffset = ValueConverter(1, 1)

    @JvmField
    val Vector2ITypeConverter: ValueConverter = ValueConverter(1, 2)

    /**
     * Kind 3 reaches the else branch, so this instance returns Unit whatever it is given.
     */
    @JvmField
    val Vector2FTypeConverter: ValueConverter = ValueConverter(1, 3)
  }
}
