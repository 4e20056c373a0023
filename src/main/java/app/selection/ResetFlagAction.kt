/*
 * Turns the state value into a snapshot flow and collects it in the LaunchedEffect scope. Every
 * emitted value goes to a ValueCollector that holds the Animatable and that scope.
 */
package app.selection

import animation.Animatable
import coroutines.dispatch.CoroutineScope
import observers.ValueCollector
import snapshots.ComposeUtils
import snapshots.StateValue
import suppliers.SupplierGroup

class CollectPointerSuspendLambda(
  val `$delayMillisMilliSec`: StateValue,
  val `this_$receiver`: Animatable,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(`$this$LaunchedEffect`: CoroutineScope) {
    val flow = ComposeUtils.snapshotFlow(SupplierGroup(`$delayMillisMilliSec`, 27))
    val collector = ValueCollector(3, `this_$receiver`, `$this$LaunchedEffect`)
    flow.collect(collector)
  }
}
