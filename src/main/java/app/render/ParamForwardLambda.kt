/*
 * Captures every argument of a field layout call and replays them to FieldLayout.layout on invoke,
 * so the call can be passed around as a Function2 of Composer and Int.
 */
package app.render

import collections2.ComposableLambda
import layout.PaddingValues
import compose.ChangedFlags
import compose.Composer

internal class ParamForwardLambda(
    val content: Function2<Composer, Int, Unit>,
    val leading: ComposableLambda,
    val trailing: ComposableLambda,
    val label: ComposableLambda,
    val helper: ComposableLambda,
    val prefix: ComposableLambda,
    val suffix: ComposableLambda,
    val enabled: Boolean,
    val weight: Float,
    val placeholder: ComposableLambda,
    val supporting: ComposableLambda,
    val colors: PaddingValues,
    val flagsA: Int,
    val flagsB: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Two flag words are forwarded: flagsA gets bit 0 set before ChangedFlags.update, flagsB
        // is updated unchanged, and the invoke-time changed argument is ignored.
        FieldLayout.layout(content, leading, trailing, label, helper, prefix, suffix, enabled, weight, placeholder, supporting, colors, composer, ChangedFlags.update(flagsA or 1), ChangedFlags.update(flagsB))
    }
}
