/*
 * Supplies one shared one-argument lambda that casts its builder to `U_2` and changes nothing.
 */
package app.navigation2

import Y1.U_2

@Suppress("NOTHING_TO_INLINE", "INAPPLICABLE_JVM_NAME")
class NoOpBuilderLambda(arity: Int) : kotlin.jvm.internal.m_2(arity), J3.c_2 {
    override fun invoke(builder: Any?): Any? {
      builder as U_2
      return Unit
    }

    companion object {
      @JvmField
      val INSTANCE = NoOpBuilderLambda(1)
    }
}
