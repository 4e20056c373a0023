/*
 * Adapts MaxOfFunction.operation to a java BiFunction, passing both arguments through and casting
 * the result to Long.
 */
package app.presentation.coroutines;

import java.util.function.BiFunction;

public final class BiFunctionAdapter implements BiFunction {
    @Override // java.util.function.BiFunction
    public final Object apply(Object first, Object second) {
        return (Long) MaxOfFunction.operation.invoke(first, second);
    }
}
