/*
 * The send handler. It builds a SendMessageAction from the captured input state, callbacks, view
 * model and scope, then either runs it at once or parks it until a SIM is chosen. Nothing happens
 * unless there is something to send. If more than one subscription is active and none of them
 * matches the conversation's stored subscription id, the action is stored in pendingSendAction and
 * showSimPicker is set to true instead of sending. Otherwise the action runs immediately.
 */
package app.chat.ui;

import android.telephony.SubscriptionInfo;

import app.messages.Conversation;
import app.presentation.coroutines.ChatUiState;
import app.regex.StringUtils;
import com.message.app.presentation.viewmodel.ChatViewModel;
import context.ChatContext;
import app.gif.HapticFeedback;
import app.gif.SoundEffects;
import input.ChatInputState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;
import runtime.MutableState;

import java.util.Iterator;
import java.util.List;

public final class SendWithSimCheck implements Function0 {
    public final ChatInputState chatState;
    public final MutableState draftText$delegate;
    public final MutableState attachmentText$delegate;
    public final MutableState recipients$delegate;
    public final HapticFeedback onSend;
    public final SoundEffects dialogFactory;
    public final ChatViewModel viewModel;
    public final CoroutineScope coroutineScope;
    public final MutableState sendState$delegate;
    public final MutableState forwarding$delegate;
    public final ChatContext subscriptionIdState;
    public final MutableState messageState$delegate;
    public final MutableState subscriptionList$delegate;
    /**
     * Holds the SendMessageAction that is waiting on a SIM choice; invoke writes it only on the
     * picker path.
     */
    public final MutableState pendingSendAction$delegate;
    public final MutableState showSimPicker$delegate;

    public SendWithSimCheck(ChatInputState chatState, MutableState draftText, MutableState attachmentText, MutableState recipients, HapticFeedback onSend,
                            SoundEffects dialogFactory, ChatViewModel viewModel, CoroutineScope coroutineScope, MutableState sendState, MutableState forwarding, ChatContext subscriptionIdState, MutableState messageState, MutableState subscriptionList, MutableState pendingSendAction, MutableState showSimPicker) {
        this.chatState = chatState;
        this.draftText$delegate = draftText;
        this.attachmentText$delegate = attachmentText;
        this.recipients$delegate = recipients;
        this.onSend = onSend;
        this.dialogFactory = dialogFactory;
        this.viewModel = viewModel;
        this.coroutineScope = coroutineScope;
        this.sendState$delegate = sendState;
        this.forwarding$delegate = forwarding;
        this.subscriptionIdState = subscriptionIdState;
        this.messageState$delegate = messageState;
        this.subscriptionList$delegate = subscriptionList;
        this.pendingSendAction$delegate = pendingSendAction;
        this.showSimPicker$delegate = showSimPicker;
    }

    @Override
    public final Object invoke() {
        boolean hasMatchingSim;
        String str = (String) this.draftText$delegate.getValue();
        ChatInputState chatState = this.chatState;
        MutableState mutableState = this.attachmentText$delegate;
        MutableState mutableState2 = this.recipients$delegate;

        // Any one of four sources is enough: a draft string, attachment text, a non-empty
        // recipient list, or non-blank input text. E.g. with no draft, no attachment and no
        // recipients, input "hi" still sends, while input of only spaces does nothing.
        if (str != null || mutableState.getValue() != null || !((List) mutableState2.getValue()).isEmpty() || !StringUtils.isBlank(chatState.current().text)) {

            // The action is built before the SIM check, so the same object is either run now or
            // stored for later.
            SendMessageAction sendMessageAction = new SendMessageAction(
                    chatState, this.onSend, this.dialogFactory, this.viewModel, this.coroutineScope, mutableState2, mutableState, this.draftText$delegate, this.sendState$delegate, this.forwarding$delegate, this.subscriptionIdState);

            Conversation conversation = ((ChatUiState) this.messageState$delegate.getValue()).conversation;
            // -1 is used when no conversation is loaded, and a stored id of -1 takes the same
            // no-match path below.
            int subscriptionId = conversation != null ? conversation.simSubscriptionId : -1;

            // Whether the conversation's SIM is among the active subscriptions
            if (subscriptionId != -1) {
                List list = (List) this.subscriptionList$delegate.getValue();
                // An empty subscription list means no match, and the list is not iterated.
                if (list != null && list.isEmpty()) {
                    hasMatchingSim = false;
                } else {
                    hasMatchingSim = false;
                    Iterator iterator = list.iterator();
                    // A linear scan that stops at the first SubscriptionInfo whose id equals the
                    // conversation's id.
                    while (iterator.hasNext()) {
                        if (((SubscriptionInfo) iterator.next()).getSubscriptionId() == subscriptionId) {
                            hasMatchingSim = true;
                            break;
                        }
                    }
                }
            } else {
                hasMatchingSim = false;
            }

            // With 0 or 1 subscriptions the action is always sent now, match or not. With 2 or
            // more, a match sends now, and no match (including id -1) requests the SIM picker.
            int size = ((List) this.subscriptionList$delegate.getValue()).size();
            if (size > 1 && !hasMatchingSim) {
                this.pendingSendAction$delegate.setValue(sendMessageAction);
                this.showSimPicker$delegate.setValue(Boolean.TRUE);
            } else {
                sendMessageAction.invoke();
            }
        }

        // Returns Unit whether it sent, deferred or did nothing.
        return Unit.INSTANCE;
    }
}
