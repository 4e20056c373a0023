/*
 * Decrements an int by one but clamps the result at zero, so 0 and -5 both give 0.
 */
package app.mms;

import java.util.function.IntUnaryOperator;

public final class ClampedDecrement implements IntUnaryOperator {
    @Override // java.util.function.IntUnaryOperator
    public final int applyAsInt(int i) {
        int decremented = i - 1;
        if (decremented >= 0) {
            return decremented;
        }
        return 0;
    }
}
