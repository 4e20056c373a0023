/*
 * Reacts to an error string in the ChatUiState held by the MutableState. invoke builds a fresh
 * instance through create and runs invokeSuspend once, synchronously. When an error is present,
 * the body clears it on the view model and signals rejection through haptics. It then launches a
 * ReminderCoroutine in the captured scope, carrying the preferences and the message. A null error
 * does nothing.
 */
package app.chat.ui;

import androidx.compose.runtime.MutableState;
import app.coroutines.Launchers;
import app.gif.HapticFeedback;
import app.presentation.coroutines.ChatUiState;
import app.presentation.coroutines.MiscUtils;
import app.render.AppPreferences;
import com.message.app.presentation.viewmodel.ChatViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SendMessageCoroutine extends SuspendLambda implements Function2 {
    public final MutableState $uiState$delegate;
    public final ChatViewModel $viewModel;
    public final HapticFeedback $haptics;
    public final CoroutineScope $coroutineScope;
    public final AppPreferences $scheduleEditId;

    public SendMessageCoroutine(MutableState $uiState$delegate2, ChatViewModel $viewModel2, HapticFeedback $haptics2, CoroutineScope $coroutineScope2, AppPreferences $scheduleEditId2, Continuation $completion) {
        super(2, $completion);
        this.$uiState$delegate = $uiState$delegate2;
        this.$viewModel = $viewModel2;
        this.$haptics = $haptics2;
        this.$coroutineScope = $coroutineScope2;
        this.$scheduleEditId = $scheduleEditId2;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SendMessageCoroutine(this.$uiState$delegate, this.$viewModel, this.$haptics, this.$coroutineScope, this.$scheduleEditId, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        SendMessageCoroutine coroutine = (SendMessageCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        MiscUtils.throwIfFailure($result);
        // The message is read into a local before clearError runs, so ReminderCoroutine still
        // receives the text after the view model clears its error.
        String it = ((ChatUiState) this.$uiState$delegate.getValue()).error;
        if (it != null) {
            this.$viewModel.clearError();
            this.$haptics.reject();
            // The third argument is null, so the new coroutine starts without a parent
            // continuation.
            ReminderCoroutine reminderCoroutine = new ReminderCoroutine(this.$scheduleEditId, it, null);
            // Launches in the captured $coroutineScope and discards the result, so this body
            // returns without waiting for the reminder.
            Launchers.launch(this.$coroutineScope, null, null, reminderCoroutine, 3);
        }
        return Unit.INSTANCE;
    }
}
