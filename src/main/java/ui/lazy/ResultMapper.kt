/*
 * Groups three single-argument functions, chosen by kind: kind 0 maps anything to Unit, kind 1
 * maps anything to null, and any other kind rebuilds a StaggeredGridState from a two-element list
 * of IntArrays.
 */
package ui.lazy

import kotlin.jvm.internal.Lambda

class ResultMapper(arity: Int, val kind: Int) : Lambda<Any?>(arity), (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> return Unit
            1 -> return null
            else -> {
                // Restores a saved state from its two saved index arrays.
                val list = value as List<*>
                return StaggeredGridState(list[0] as IntArray, list[1] as IntArray)
            }
        }
    }

    /**
     * Each shared instance has arity 1, matching invoke's single parameter.
     */
    companion object {
        @JvmField
        val PLACE_NOTHING = ResultMapper(1, 0)

        @JvmField
        val NO_KEY = ResultMapper(1, 1)

        @JvmField
        val RESTORE_STATE = ResultMapper(1, 2)
    }
}
