/*
 * Table observer that signals the channel with Unit on each invalidation; which tables changed is
 * not forwarded.
 */
package app.room;

import channels.Channel;
import java.util.Set;
import stdlib.Unit;

public final class TableObserverRunner extends SettingsContentLambda {
    public final Channel callback;
    
    public TableObserverRunner(String[] tables, Channel callback) {
        super(tables);
        this.callback = callback;
    }
    
    @Override
    public final void onInvalidated(Set tables) {
        Unit unit = Unit.INSTANCE;
        callback.trySend(unit);
    }
}
