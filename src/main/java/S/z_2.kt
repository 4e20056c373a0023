package S

import kotlin.jvm.internal.Lambda

/**
 * Shared no-argument lambdas returning fixed values; [d] selects the value.
 */
class z_2(arity: Int, @JvmField val d: Int) : Lambda<Any?>(arity), Function0<Any?> {

    override fun invoke(): Any? = when (d) {
        0 -> k0_2(1L)
        1 -> null
        else -> x0_2.b
    }

    /**
     * Shared instances: e builds a new k0_2(1L) on each call, f returns null, g returns x0_2.b.
     */
    companion object {
        @JvmField
        val e = z_2(0, 0)

        @JvmField
        val f = z_2(0, 1)

        @JvmField
        val g = z_2(0, 2)
    }
}
