/*
 * Composes the chat top bar from a composer and a changed-bits integer. Each run reads the
 * search-mode flag, obtains a transition object tied to reverseTransition, and hands the flag,
 * that transition, the label "chatTopBar" and a wrapped ChatAnimatedContent to
 * ResourceStrings.animatedContent. Every other field is only forwarded to ChatAnimatedContent,
 * whose constructor takes them in a different order from this one.
 */
package app.chat.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import app.animation.TransitionLambdas;
import app.presentation.coroutines.ResourceStrings;
import com.message.app.presentation.viewmodel.ChatViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChatTopBarContent implements Function2 {

    /**
     * Read only inside invoke, as the argument to g and to the TransitionLambdas constructor.
     */
    public final boolean reverseTransition;

    public final f0.a0_2 searchModeState;
    public final f0.R0_2 listState;
    public final f0.a0_2 queryState;
    public final R0.W0_2 keyboardController;
    public final ChatViewModel viewModel;
    public final f0.a0_2 menuState;
    public final f0.a0_2 dialogState;
    public final Function1 onAction;
    public final long conversationId;
    public final f0.a0_2 selectedState;
    public final Function0 onBack;

    public ChatTopBarContent(boolean reverseTransition, f0.a0_2 searchModeState, f0.R0_2 listState, f0.a0_2 queryState, R0.W0_2 keyboardController, ChatViewModel viewModel, f0.a0_2 menuState, f0.a0_2 dialogState, Function1 onAction, long conversationId, f0.a0_2 selectedState, Function0 onBack) {
        this.reverseTransition = reverseTransition;
        this.searchModeState = searchModeState;
        this.listState = listState;
        this.queryState = queryState;
        this.keyboardController = keyboardController;
        this.viewModel = viewModel;
        this.menuState = menuState;
        this.dialogState = dialogState;
        this.onAction = onAction;
        this.conversationId = conversationId;
        this.selectedState = selectedState;
        this.onBack = onBack;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ComposerImpl skippingComposer;
        // The low two bits are tested first: 6 & 3 = 2, so B() is asked and, if it returns true,
        // only O() runs. With 7, 7 & 3 = 3, so B() is never called and the bar is composed.
        if ((((Number) changedArg).intValue() & 3) == 2 && (skippingComposer = (ComposerImpl) composer).B()) {
            skippingComposer.O();
        } else {
            Boolean searchMode = (Boolean) this.searchModeState.getValue();
            // getClass() throws NullPointerException when the state holds null, so a null flag
            // fails here before any composer call.
            searchMode.getClass();
            ComposerImpl composerImpl = (ComposerImpl) composer;
            composerImpl.U(-1268823748);
            boolean reverse = this.reverseTransition;
            boolean changed = composerImpl.g(reverse);
            // Remembered transition spec, rebuilt only when the direction flag changes.
            Object transitionSpec = composerImpl.K();
            // A true result from g(reverse), or K() returning f0.l_2.a, builds a TransitionLambdas
            // with kind 2 and stores it through e0. Any other K() result is cast and reused.
            if (changed || transitionSpec == f0.l_2.a) {
                transitionSpec = new TransitionLambdas(reverse, 2);
                composerImpl.e0(transitionSpec);
            }
            Function1 transition = (Function1) transitionSpec;
            composerImpl.p(false);
            // listState goes first and searchModeState fifth, unlike this class's constructor.
            // Several of these arguments share the type f0.a0_2, so swapping two positions would
            // still compile.
            ResourceStrings.animatedContent(searchMode, null, transition, null, "chatTopBar", null,
                    n0.f_2.b(-59187689, new ChatAnimatedContent(this.listState, this.queryState, this.keyboardController, this.viewModel, this.searchModeState, this.menuState, this.dialogState, this.onAction, this.conversationId, this.selectedState, this.onBack), composerImpl), composerImpl, 1597440, 42);
        }
        return Unit.INSTANCE;
    }
}
