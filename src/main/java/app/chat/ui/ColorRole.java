/*
 * Wraps one of five ChatViewModel actions as a no-argument callback, chosen by the kind fixed at
 * construction.
 */
package app.chat.ui;

import com.message.app.presentation.viewmodel.ChatViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ColorRole implements Function0 {
    public final int kind;
    public final ChatViewModel viewModel;

    public ColorRole(ChatViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // Kind 0 navigates search results with false and kind 1 with true; 2 cancels a pending
        // send and 3 a reply. Any other value returns whatever ChatViewModel.handleBack gives, not
        // Unit.
        switch (kind) {
            case 0:
                viewModel.navigateSearchResult(false);
                return Unit.INSTANCE;
            case 1:
                viewModel.navigateSearchResult(true);
                return Unit.INSTANCE;
            case 2:
                viewModel.cancelPendingSend();
                return Unit.INSTANCE;
            case 3:
                viewModel.cancelReply();
                return Unit.INSTANCE;
            default:
                return ChatViewModel.handleBack(viewModel);
        }
    }
}
