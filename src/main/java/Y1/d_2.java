/*
 * Abstract O_2 subtype that requires h and i and hands its boolean to O_2.
 */
package Y1;

import java.util.List;

public abstract class d_2 extends O_2 {

    public abstract Object h();

    public abstract List i(Object item);

    public d_2(boolean initialState) {
        super(initialState);
    }
}
