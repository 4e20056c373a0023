package app.coroutine.state;

import functions.Function3;

/**
 * Function of three arguments that always returns null.
 */
public final class NullReturningFunction implements Function3 {
    /**
     * The function holds no state, so one shared instance serves every caller.
     */
    public static final NullReturningFunction INSTANCE = new NullReturningFunction();
    
    @Override
    public final Object invoke(Object first, Object second, Object third) {
        return null;
    }
}
