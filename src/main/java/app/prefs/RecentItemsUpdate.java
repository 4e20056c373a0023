/*
 * Suspend lambda that SettingsStore runs on MutablePreferences to add one string to the set stored
 * under otpKeywordsKey. create carries the captured item into a new instance bound to the
 * preferences, and invoke runs that instance's invokeSuspend once.
 */
package app.prefs;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import kotlin.ResultKt;
import kotlin.collections.EmptySet;
import kotlin.collections.SetsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import java.util.Set;

public final class RecentItemsUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object prefs;
    /**
     * String to add, fixed when the lambda is built and copied into each instance create makes.
     */
    public final String $item;
    public final SettingsStore this$0;

    public RecentItemsUpdate(SettingsStore settingsStore, String str, Continuation continuation) {
        super(2, continuation);
        this.this$0 = settingsStore;
        this.$item = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        RecentItemsUpdate recentItemsUpdate = new RecentItemsUpdate(this.this$0, this.$item, continuation);
        recentItemsUpdate.prefs = obj;
        return recentItemsUpdate;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RecentItemsUpdate) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.prefs;
        Preferences.Key key = this.this$0.otpKeywordsKey;
        Set set = (Set) mutablePreferences.get(key);
        // A missing key is treated as an empty set, so the first call stores a one-element set.
        if (set == null) {
            set = EmptySet.INSTANCE;
        }
        // The stored set is capped at 50 entries.
        if (set.size() < 50) {
            // SetsKt.plus builds a new set and leaves the one read unchanged. An item already
            // present yields an equal set. For example, 49 entries plus a new item gives 50, and
            // after that further items are dropped with nothing evicted.
            mutablePreferences.set(key, SetsKt.plus(set, this.$item));
        }
        return Unit.INSTANCE;
    }
}
