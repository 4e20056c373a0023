/*
 * Serves as the restart callback for a conversation-list composable: given a Composer and an
 * unused changed-flags integer, it re-invokes ConversationListRoute for variant 0 or
 * ConversationListScreen for any other variant, passing along the navigator, key and completion
 * callback captured at construction.
 */
package app.navigation2;

import androidx.navigation.NavController;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class DelayedStateAction implements Function2 {
    public final int variant;
    public final NavController navigator;
    public final long key;
    public final Function0 onDone;
    public final int flags;

    public DelayedStateAction(NavController navController, long key, Function0 function0, int flags, int variant) {
        this.variant = variant;
        this.navigator = navController;
        this.key = key;
        this.onDone = function0;
        this.flags = flags;
    }

        @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                ((Integer) obj2).intValue();
                // The flags captured at construction, with the lowest bit set, go through
                // updateChangedFlags; the incoming obj2 is only unboxed and otherwise ignored.
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                AppNavGraph.ConversationListRoute(this.navigator, key, onDone, (Composer) obj, updateChangedFlags);
                return Unit.INSTANCE;

            default:
                ((Integer) obj2).intValue();
                final int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Same arguments as variant 0; only the composable called differs.
                AppNavGraph.ConversationListScreen(this.navigator, key, onDone, (Composer) obj, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
