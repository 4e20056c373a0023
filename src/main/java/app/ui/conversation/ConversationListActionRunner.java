/*
 * Maps variant numbers to no-argument calls on ConversationListViewModel, so each list button can
 * hold one small Function0 that runs a single view model action. Variants 0 to 8 each pick a named
 * call, and any other value falls to dismissBatteryWarning.
 */
package app.ui.conversation;

import app.presentation.coroutines.ConversationCategory;

import com.message.app.presentation.viewmodel.ConversationListViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConversationListActionRunner implements Function0 {
    public final int variant;
    public final ConversationListViewModel viewModel;

    public ConversationListActionRunner(ConversationListViewModel conversationListViewModel, int variant) {
        this.variant = variant;
        this.viewModel = conversationListViewModel;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.viewModel.clearSelection();
                return Unit.INSTANCE;
            case 1:
                this.viewModel.muteSelected();
                return Unit.INSTANCE;
            case 2:
                this.viewModel.markReadSelected();
                return Unit.INSTANCE;
            case 3:
                this.viewModel.dismissDefaultSmsBanner();
                return Unit.INSTANCE;
            case 4:
                this.viewModel.retryInitialSync();
                return Unit.INSTANCE;
            case 5:
                // Variant 5 always resets the filter to ConversationCategory.ALL and takes no
                // category of its own.
                this.viewModel.setCategoryFilter(ConversationCategory.ALL);
                return Unit.INSTANCE;
            case 6:
                this.viewModel.dismissNotificationsOffBanner();
                return Unit.INSTANCE;
            case 7:
                this.viewModel.downloadUpdate();
                return Unit.INSTANCE;
            case 8:
                this.viewModel.dismissUpdate();
                return Unit.INSTANCE;
            // A variant such as 10 also lands here, so a new action needs its own case placed
            // before default.
            default:
                this.viewModel.dismissBatteryWarning();
                return Unit.INSTANCE;
        }
    }
}
