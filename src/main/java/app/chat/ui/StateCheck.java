/*
 * Returns a boxed Boolean computed from a D.G_2 value, chosen by kind. Kind 0 tests whether
 * state.d.b.h() is above 3, kind 1 returns state.d(), and any other kind returns the negation of
 * state.a().
 */
package app.chat.ui;

import kotlin.jvm.functions.Function0;

public final class StateCheck implements Function0 {
    public final int kind;
    public final D.G_2 state;

    public StateCheck(D.G_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                return state.d.b.h() > 3;
            }
            case 1: {
                return state.d();
            }
            default: {
                return !state.a();
            }
        }
    }
}
