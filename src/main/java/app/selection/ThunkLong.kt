/*
 * position calls the thunk on every call and returns the packed Long of the Offset it yields, so
 * no value is cached. Two adapters are equal when they wrap the same function, and hashCode uses
 * that same function, which keeps equals and hashCode consistent.
 */
package app.selection

import geometry.Offset
import kotlin.jvm.internal.FunctionAdapter

// Adapts a function to SelectableProvider; equality follows the wrapped function.
class ThunkLong(val thunk: () -> Offset) : SelectableProvider, FunctionAdapter {
  override fun position(): Long {
    return thunk().packedValue
  }

  override fun equals(other: Any?): Boolean {
    return other is SelectableProvider && other is FunctionAdapter && thunk == other.getFunctionDelegate()
  }

  override fun getFunctionDelegate(): Function<*> {
    return thunk
  }

  override fun hashCode(): Int {
    return thunk.hashCode()
  }
}
