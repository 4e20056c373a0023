/*
 * Click callback for one blocked-log entry. Invoking it calls allow on the view model with the
 * captured entry, then builds a DeliverySuspendCoroutine from the captured holder and sender text.
 * That object goes to Y3.z_2.u together with the captured scope. All five captures are set once by
 * the constructor and reused on every invoke.
 */
package app.settings.screen;

import app.messages.Conversation;
import app.render.R4;
import com.message.app.presentation.viewmodel.KidModeBlockedLogViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Allows the captured blocked-log entry through
 * {@link KidModeBlockedLogViewModel#allow}, then launches a coroutine in the captured scope
 * with the captured holder and text.
 */
public final class AllowBlockedAction implements Function0 {
    public final Conversation entry;

    public final String sender;

    public final d4.c_2 scope;

    public final KidModeBlockedLogViewModel viewModel;

    public final R4 blockedLogHolder;

    public AllowBlockedAction(KidModeBlockedLogViewModel kidModeBlockedLogViewModel, Conversation entry, d4.c_2 appCoroutineScope, R4 blockedLogHolder, String str) {
        this.viewModel = kidModeBlockedLogViewModel;
        this.entry = entry;
        this.scope = appCoroutineScope;
        this.blockedLogHolder = blockedLogHolder;
        this.sender = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Runs before the coroutine object is built, so allow has already been called on the entry
        // by the time Y3.z_2.u receives anything.
        this.viewModel.allow(this.entry);
        DeliverySuspendCoroutine coroutine = new DeliverySuspendCoroutine(this.blockedLogHolder, this.sender, null);
        Y3.z_2.u(this.scope, null, null, coroutine, 3);
        return Unit.INSTANCE;
    }
}
