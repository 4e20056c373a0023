/*
 * MutableState that always returns the boolean it was built with, boxed.
 */
package app.text;

import runtime.MutableState;

public final class ConstantState implements MutableState {
    public final boolean value;

    public ConstantState(boolean value) {
        this.value = value;
    }

    @Override
    public final Object getValue() {
        return value;
    }
}
