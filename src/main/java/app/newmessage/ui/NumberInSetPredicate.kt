/*
 * Function whose behaviour is chosen by kind. Kinds 0 and 1 normalize a string with
 * NewMessageViewModel.normalizeNumber and report whether the state's set contains the result.
 * Other kinds read the state as a number and pass it as a Float to g and h on a y0.P_2 argument.
 */
package app.newmessage.ui

import com.message.app.presentation.viewmodel.NewMessageViewModel
import f0.R0_2

/** Kinds 0 and 1 test whether a number is in the state's set; other kinds scale a graphics layer. */
class NumberInSetPredicate(
    @JvmField val state: R0_2,
    @JvmField val kind: Int
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val num = value as String
                val set = state.getValue() as Set<Any?>
                // The lookup uses the normalized form, so the set must hold numbers in that same
                // form. A raw number stored in the set would not match.
                return set.contains(NewMessageViewModel.normalizeNumber(num))
            }
            1 -> {
                val num = value as String
                val set = state.getValue() as Set<Any?>
                return set.contains(NewMessageViewModel.normalizeNumber(num))
            }
            else -> {
                val path = value as y0.P_2
                // The state is read separately for g and for h, each time converted from Number to
                // Float.
                path.g((state.getValue() as Number).toFloat())
                path.h((state.getValue() as Number).toFloat())
                return Unit
            }
        }
    }
}
