/*
 * Wraps a call to ConversationListScreen as a Function2 of composer and changed value. It holds
 * every callback, the selected id, the view model and three flag words captured when it was built.
 * On invoke it passes them on unchanged, except that the first flag word gets its low bit set and
 * the first two words pass through f0.d_2.Z. The third word is handed over as it is.
 */
package app.ui.conversation;

import androidx.compose.runtime.Composer;

import com.message.app.presentation.viewmodel.ConversationListViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ConversationListContent5 implements Function2 {
    public final Function1 onSelectItem;
    public final Function0 onClearSelection;
    public final Function0 onMuteSelected;
    public final Function0 onMarkReadSelected;
    public final Function0 onDismissSmsBanner;
    public final Function0 onRetrySync;
    public final Function0 onSetFilter;
    public final Function0 onDismissNotifBanner;
    public final Function0 onDownloadUpdate;
    /**
     * This is a boxed Long, so it can hold null, and it is forwarded without a check.
     */
    public final Long selectedId;
    public final ConversationListViewModel viewModel;
    public final int changedFlags1;
    public final int changedFlags2;
    public final int changedFlags3;

    public ConversationListContent5(Function1 onSelectItem, Function0 onClearSelection, Function0 onMuteSelected, Function0 onMarkReadSelected, Function0 onDismissSmsBanner, Function0 onRetrySync, Function0 onSetFilter, Function0 onDismissNotifBanner, Function0 onDownloadUpdate, Long selectedId, ConversationListViewModel conversationListViewModel, int changedFlags1, int changedFlags2, int changedFlags3) {
        this.onSelectItem = onSelectItem;
        this.onClearSelection = onClearSelection;
        this.onMuteSelected = onMuteSelected;
        this.onMarkReadSelected = onMarkReadSelected;
        this.onDismissSmsBanner = onDismissSmsBanner;
        this.onRetrySync = onRetrySync;
        this.onSetFilter = onSetFilter;
        this.onDismissNotifBanner = onDismissNotifBanner;
        this.onDownloadUpdate = onDownloadUpdate;
        this.selectedId = selectedId;
        this.viewModel = conversationListViewModel;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
        this.changedFlags3 = changedFlags3;
    }

    @Override // Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The argument order must match ConversationListScreen's parameters exactly: eight of the
        // callbacks are Function0, so swapping two of them would still compile.
        ConversationListComposablesKt.ConversationListScreen(this.onSelectItem, this.onClearSelection, this.onMuteSelected, this.onMarkReadSelected, this.onDismissSmsBanner, this.onRetrySync, this.onSetFilter, this.onDismissNotifBanner, this.onDownloadUpdate, this.selectedId, this.viewModel, composer, f0.d_2.Z(this.changedFlags1 | 1), f0.d_2.Z(this.changedFlags2), this.changedFlags3);
        return Unit.INSTANCE;
    }
}
