/*
 * Replays one of two composable calls, chosen by the constructor that built the object. The
 * constructor taking a ChatViewModel targets StringResources.ChatContent. The constructor taking a
 * String URL targets ComposableLayout.FullscreenContent. Both share the long, callback and
 * change-bit fields, and invoke sets bit 0 of the change word before re-encoding it.
 */
package app.chat.ui;

import androidx.compose.runtime.Composer;
import app.compose.ComposeRuntime;
import app.resources.StringResources;
import com.message.app.presentation.viewmodel.ChatViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChatMessageComposable implements Function2 {
    /**
     * $type is fixed by the constructor (0 or 1) and never changes, so invoke's branch always
     * matches what was stored.
     */
    public final int $type;
    public final long $sortOrder;
    public final Function0 $onNavigateBack;
    /**
     * Holds a ChatViewModel when $type is 0 and a String when $type is 1; the casts in invoke rely
     * on this pairing.
     */
    public final Object $uiState$delegate;
    public final int $$changed;

    public ChatMessageComposable(long $sortOrder2, Function0 $onNavigateBack2, ChatViewModel chatViewModel, int $$changed) {
        this.$type = 0;
        this.$sortOrder = $sortOrder2;
        this.$onNavigateBack = $onNavigateBack2;
        this.$uiState$delegate = chatViewModel;
        this.$$changed = $$changed;
    }

    /**
     * This form reuses $sortOrder for the amount and $onNavigateBack for $onBack, so three fields
     * serve both targets.
     */
    public ChatMessageComposable(String $url, long $amount, Function0 $onBack, int $$changed) {
        this.$type = 1;
        this.$uiState$delegate = $url;
        this.$sortOrder = $amount;
        this.$onNavigateBack = $onBack;
        this.$$changed = $$changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Any value other than 0 takes the default branch; here that can only be $type 1.
        switch (this.$type) {
            case 0:
                {
                    Composer $composer = (Composer) composer;
                    ((Integer) changed).getClass();
                    int updatedFlags = ComposeRuntime.updateChangedFlags(this.$$changed | 1);
                    Function0 onNavigateBack = this.$onNavigateBack;
                    ChatViewModel chatViewModel = (ChatViewModel) this.$uiState$delegate;
                    StringResources.ChatContent(this.$sortOrder, onNavigateBack, chatViewModel, $composer, updatedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer $composer = (Composer) composer;
                    ((Integer) changed).intValue();
                    int updatedFlags = ComposeRuntime.updateChangedFlags(this.$$changed | 1);
                    ComposableLayout.FullscreenContent((String) this.$uiState$delegate, this.$sortOrder, this.$onNavigateBack, $composer, updatedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
