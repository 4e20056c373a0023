/*
 * Handles a thread id from the conversation list. Variant 0 blocks the thread and any other
 * variant archives it. In both cases a snackbar action, built from the preferences, context, view
 * model and id, is then launched on the stored scope through Y3.z_2.u.
 */
package app.ui.conversation;

import android.content.Context;

import app.render.R4;

import com.message.app.presentation.viewmodel.ConversationListViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BlockOrArchiveAction implements Function1 {
    public final int variant;
    public final ConversationListViewModel viewModel;
    public final d4.c_2 scope;
    public final R4 preferences;
    public final Context context;

    public BlockOrArchiveAction(ConversationListViewModel conversationListViewModel, d4.c_2 coroutineScope, R4 preferences, Context context, int variant) {
        this.variant = variant;
        this.viewModel = conversationListViewModel;
        this.scope = coroutineScope;
        this.preferences = preferences;
        this.context = context;
    }

    @Override // Function1
    public final Object invoke(Object value) {
        int variant = this.variant;
        // The argument must be a Long; any other type throws a ClassCastException before any view
        // model call.
        long threadId = ((Long) value).longValue();
        switch (variant) {
            case 0:
                ConversationListViewModel conversationListViewModel = this.viewModel;
                // The block call runs before the snackbar coroutine is launched, and the snackbar
                // receives the same threadId.
                conversationListViewModel.block(threadId, true);
                Y3.z_2.u(this.scope, null, null, new BlockSnackbarAction(this.preferences, this.context, conversationListViewModel, threadId, null), 3);
                return Unit.INSTANCE;
            default:
                ConversationListViewModel archivingViewModel = this.viewModel;
                archivingViewModel.archive(threadId);
                Y3.z_2.u(this.scope, null, null, new UnarchiveSnackbarAction(this.preferences, this.context, archivingViewModel, threadId, null), 3);
                return Unit.INSTANCE;
        }
    }
}
