/*
 * Declares five named marker objects for select state. Each is its own instance, so markers can be
 * told apart by reference, even from ordinary values.
 */
package app.coroutine.state;

import symbols.UninitializedMarker;

public abstract class SyncStateConstants {
    public static final UninitializedMarker COMPLETED = new UninitializedMarker("STATE_COMPLETED", 1);
    public static final UninitializedMarker NO_RESULT = new UninitializedMarker("NO_RESULT", 1);
    public static final UninitializedMarker PARAM_CLAUSE_0 = new UninitializedMarker("PARAM_CLAUSE_0", 1);
    public static final UninitializedMarker REGISTERED = new UninitializedMarker("STATE_REG", 1);
    public static final UninitializedMarker CANCELLED = new UninitializedMarker("STATE_CANCELLED", 1);
}
