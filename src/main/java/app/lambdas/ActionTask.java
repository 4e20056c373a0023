/*
 * Packs many small callbacks into one Function0 implementation. A constructor captures up to four
 * objects plus a caseId, and invoke() switches on caseId, casts the captured fields to the types
 * that branch expects, and runs it. Branch 0 moves a running WorkManager job into the foreground
 * through ForegroundUpdater's Processor and WorkSpecDao. The other branches drive UI state by
 * flipping MutableState flags, calling view models, playing haptics, launching coroutines or
 * starting intents. Each branch works only if its caller stored the right types in the right
 * slots.
 */
package app.lambdas;

import app.layout.ChatContext;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.SubscriptionInfo;

import androidx.work.impl.foreground.SystemForegroundService;
import androidx.work.impl.model.WorkSpec;

import app.render.AppPreferences;
import app.render.SubscriptionSource;
import app.render.TimePickerState;

import app.data.mapping.WorkGenerationalId;
import app.data.mapping.WorkSpecs;

import app.chat.ui.MessageBubbleKt;
import app.chat.ui.ScrollToTopJob;
import app.chat.ui.ShowFeedbackContinuation;

import app.lock.ui.ViewModelAction;

import app.ui.conversation.PrivateGateActionRunner;
import app.ui.conversation.UnarchiveAllFlow;

import app.worker.ForegroundInfo;
import app.worker.Logger;
import app.worker.TextReader;

import app.foreground.ForegroundNotifications;

import app.workstate.ComposerUpdate;

import app.messages.Conversation;
import app.messages.Message;

import app.gif.HapticFeedback;

import app.regex.StringUtils;

import com.message.app.presentation.viewmodel.AppLockViewModel;
import com.message.app.presentation.viewmodel.ChatViewModel;
import com.message.app.presentation.viewmodel.ConversationListViewModel;
import com.message.app.presentation.viewmodel.PrivateGateViewModel;
import com.message.app.presentation.viewmodel.QuarantineViewModel;

import coroutines.dispatch.CoroutineLauncher;
import coroutines.dispatch.CoroutineScope;

import app.scope.AppCoroutineScope;

import app.state.LongState;
import app.state.MutableState;

import app.function.Function0;
import app.function.Function1;
import app.function.Function2;

import N.ChatEvent;

import app.session.LockedSession;

import app.processor.ForegroundWorkRecord;
import app.processor.Processor;

import app.core.Unit;

import app.collection.CollectionSorter;

import java.util.Calendar;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

// Shared callback body; caseId selects which captured action runs.
public final class ActionTask implements Function0 {
    /**
     * Branch selector read by invoke(); any value outside 0 to 15 falls through to the default
     * branch.
     */
    public final int caseId;
    /**
     * Four untyped slots whose meaning differs per branch. invoke() casts each one to the type its
     * branch needs, so a wrongly typed slot shows up only as a ClassCastException when the
     * callback runs.
     */
    public final Object receiver;
    public final Object state;
    public final Object context;
    public final Object value;

    /**
     * General constructor. Note the argument order: the third argument goes to value and the
     * fourth to context, not the reverse.
     */
    public ActionTask(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.caseId = i;
        this.receiver = obj;
        this.state = obj2;
        this.value = obj3;
        this.context = obj4;
    }

    /**
     * Fixed to branch 8. Stores the coroutine scope, preferences, context and message string that
     * branch hands to ShowFeedbackContinuation.
     */
    public ActionTask(AppCoroutineScope value, AppPreferences taskList, Context notificationName, String message) {
        this.caseId = 8;
        this.receiver = (Object) value;
        this.state = (Object) taskList;
        this.context = (Object) notificationName;
        this.value = (Object) message;
    }

    /**
     * Fixed to branch 10. Stores the haptic, the context used to start the share chooser, the
     * visibility flag it clears, and the message whose body is shared.
     */
    public ActionTask(HapticFeedback hapticFeedback, Context context, MutableState mutableState, Message message) {
        this.caseId = 10;
        this.receiver = (Object) hapticFeedback;
        this.context = (Object) context;
        this.state = (Object) mutableState;
        this.value = (Object) message;
    }

    @Override
    public final Object invoke() {
        switch (this.caseId) {
            case 0: {
                final ForegroundUpdater foregroundUpdater = (ForegroundUpdater) receiver;
                final UUID uUID = (UUID) this.state;
                final ForegroundInfo foregroundInfo = (ForegroundInfo) this.value;
                final Context targetContext = (Context) this.context;
                String string = uUID.toString();
                // Looks the job up by its UUID string. A missing row or a finished state means the
                // worker already returned its Result, so the request is rejected with an exception
                // instead of promoting finished work.
                final WorkSpec workSpec = foregroundUpdater.workSpecDao.getWorkSpec(string);
                if (workSpec == null || ComposerUpdate.isFinished(workSpec.state)) {
                    throw new IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                }
                final Processor processor = foregroundUpdater.processor;
                // The move from enqueuedWorkMap to foregroundWorkMap, the wake-lock acquisition
                // and the foreground-service start run as one step under the Processor's lock.
                synchronized (processor.lock) {
                    Logger.get().info(Processor.TAG, "Moving WorkSpec (" + string + ") to the foreground");
                    final ForegroundWorkRecord foregroundWorkRecord = (ForegroundWorkRecord) processor.enqueuedWorkMap.remove(string);
                    // Only a record still present in the enqueued map is promoted. If it is
                    // absent, nothing inside the lock happens, but the notify intent below is
                    // still sent.
                    if (foregroundWorkRecord != null) {
                        // The wake lock is created and acquired only when the field is null, so a
                        // second promoted job reuses the one already held.
                        if (processor.foregroundLock == null) {
                            (processor.foregroundLock = WakeLocks.newWakeLock(processor.appContext, "ProcessorForegroundLck")).acquire();
                        }
                        processor.foregroundWorkMap.put(string, foregroundWorkRecord);
                        final Intent startIntent = ForegroundNotifications.createStartForegroundIntent(processor.appContext, WorkSpecs.generationalIdOf(foregroundWorkRecord.workSpec), foregroundInfo);
                        processor.appContext.startForegroundService(startIntent);
                    }
                }
                // Outside the lock, sends ACTION_NOTIFY to SystemForegroundService. The intent
                // carries the notification, its id and service type, plus the job's id and
                // generation, which identify this particular run of the WorkSpec.
                final WorkGenerationalId generationalId = WorkSpecs.generationalIdOf(workSpec);
                String tag = ForegroundNotifications.TAG;
                final Intent notifyIntent = new Intent(targetContext, SystemForegroundService.class);
                notifyIntent.setAction("ACTION_NOTIFY");
                notifyIntent.putExtra("KEY_NOTIFICATION_ID", foregroundInfo.notificationId);
                notifyIntent.putExtra("KEY_FOREGROUND_SERVICE_TYPE", foregroundInfo.foregroundServiceType);
                notifyIntent.putExtra("KEY_NOTIFICATION", foregroundInfo.notification);
                notifyIntent.putExtra("KEY_WORKSPEC_ID", generationalId.workSpecId);
                notifyIntent.putExtra("KEY_GENERATION", generationalId.generation);
                targetContext.startService(notifyIntent);
                // This branch returns null; every other branch returns Unit.INSTANCE.
                return null;
            }
            case 1: {
                final LockedSession lockedSession = (LockedSession) receiver;
                // A null session means no prompt is shown. Otherwise state and value become the
                // two prompt strings, with a ViewModelAction wrapping AppLockViewModel as the
                // handler.
                if (lockedSession != null) {
                    final AppLockViewModel viewModel = (AppLockViewModel) this.context;
                    final ViewModelAction viewModelAction = new ViewModelAction(viewModel, 0);
                    final Object parcel = this.state;
                    final Object action = this.value;
                    TextReader.prompt(lockedSession, (String)parcel, (String)action, viewModelAction);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                ((MutableState)this.value).setValue(Boolean.FALSE);
                final int subscriptionId = ((SubscriptionInfo) this.state).getSubscriptionId();
                ((ChatViewModel)receiver).setSimForConversation(subscriptionId);
                final MutableState pendingAction = (MutableState) this.context;
                final Function0 function0 = (Function0)pendingAction.getValue();
                if (function0 != null) {
                    function0.invoke();
                }
                // The pending action is cleared after it runs, so a later pick does not repeat it;
                // a null action is simply skipped.
                pendingAction.setValue(null);
                return Unit.INSTANCE;
            }
            case 3: {
                final SubscriptionSource subscriptionSource = (SubscriptionSource) receiver;
                Long long1 = subscriptionSource.getSelectedMillis();
                // With no date selected, all three states are left untouched. Otherwise the millis
                // are stored in state, the value flag is set false and the context flag set true.
                if (long1 != null) {
                    long long2 = long1.longValue();
                    ((MutableState)this.state).setValue(Long.valueOf(long2));
                    ((MutableState)this.value).setValue(Boolean.FALSE);
                    ((MutableState)this.context).setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Calendar calendar2 = Calendar.getInstance();
                // Starts from the day already stored in value and overwrites only the time fields.
                // Fields 11 to 14 are Calendar's HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND. For
                // example, a stored 09:41:27.500 with the picker at 14:05 becomes 14:05:00.000 on
                // the same day, in the default time zone.
                calendar2.setTimeInMillis(((Number)((MutableState)this.value).getValue()).longValue());
                final TimePickerState timePickerState = (TimePickerState)this.state;
                calendar2.set(11, timePickerState.getHour());
                calendar2.set(12, timePickerState.minuteState.getIntValue());
                calendar2.set(13, 0);
                calendar2.set(14, 0);
                ((MutableState)this.context).setValue(Boolean.FALSE);
                ((Function1)receiver).invoke(Long.valueOf(calendar2.getTimeInMillis()));
                return Unit.INSTANCE;
            }
            case 5: {
                final MutableState countState = (MutableState) this.value;
                // The haptic tick plays only when the counter is positive. The counter is reset to
                // 0 and the scroll job is launched either way.
                if (((Number)countState.getValue()).intValue() > 0) {
                    ((HapticFeedback)receiver).tick();
                }
                countState.setValue(Integer.valueOf(0));
                final ChatContext chatContext = (ChatContext) this.context;
                final ScrollToTopJob scrollToTopJob = new ScrollToTopJob(chatContext, null);
                CoroutineLauncher.launch((CoroutineScope) this.state, null, null, scrollToTopJob, 3);
                return Unit.INSTANCE;
            }
            case 6: {
                final ChatEvent chatEvent = (ChatEvent) receiver;
                final String string2 = chatEvent.current().text.toString();
                // Blank or whitespace-only text is ignored. Otherwise state is cleared, the text
                // is copied into value and the context flag is raised.
                if (!StringUtils.isBlank(string2)) {
                    ((MutableState)this.state).setValue(null);
                    ((MutableState)this.value).setValue(string2);
                    ((MutableState)this.context).setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            }
            case 7: {
                final Boolean o = (Boolean)((MutableState)this.state).getValue();
                // When the state flag is true, the value slot is cleared and the list is left
                // alone. Otherwise the result of CollectionSorter.plus on the current list and
                // receiver is written back into context.
                if (o.booleanValue()) {
                    ((MutableState)this.value).setValue(null);
                } else {
                    final MutableState selection = (MutableState) this.context;
                    selection.setValue(CollectionSorter.plus((List)selection.getValue(), (String)receiver));
                }
                return Unit.INSTANCE;
            }
            case 8: {
                final String s = (String) this.value;
                final Context context2 = (Context) this.context;
                // Only schedules the work: ShowFeedbackContinuation runs in the captured
                // AppCoroutineScope, so invoke() returns before it finishes.
                final ShowFeedbackContinuation continuation = new ShowFeedbackContinuation((AppPreferences)this.state, context2, s, null);
                CoroutineLauncher.launch((AppCoroutineScope)receiver, null, null, continuation, 3);
                return Unit.INSTANCE;
            }
            case 9: {
                ((HapticFeedback)receiver).tick();
                final Message message = (Message) this.value;
                ((Function1)this.state).invoke(message.body);
                final MutableState visibleState = (MutableState) this.context;
                ConcurrentHashMap cache = MessageBubbleKt.cache;
                visibleState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 10: {
                ((HapticFeedback)receiver).tick();
                final MutableState mutableState2 = (MutableState) this.state;
                ConcurrentHashMap cache = MessageBubbleKt.cache;
                mutableState2.setValue(Boolean.FALSE);
                // Builds an ACTION_SEND text/plain intent with the message body, wraps it in an
                // untitled chooser and starts it from the captured context.
                final Intent shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.setType("text/plain");
                shareIntent.putExtra("android.intent.extra.TEXT", ((Message)this.value).body);
                final Intent chooser = Intent.createChooser(shareIntent, null);
                ((Context)this.context).startActivity(chooser);
                return Unit.INSTANCE;
            }
            case 11: {
                // starred is read before the callback in value runs, so the choice between confirm
                // and click reflects the message as it was when tapped.
                final boolean starred = ((Message)receiver).starred;
                final HapticFeedback hapticFeedback = (HapticFeedback)this.state;
                if (starred) {
                    hapticFeedback.confirm();
                } else {
                    hapticFeedback.click();
                }
                ((Function0)this.value).invoke();
                MessageBubbleKt.setExpanded((MutableState)this.context, false);
                return Unit.INSTANCE;
            }
            case 12: {
                final ConversationListViewModel conversationListViewModel = (ConversationListViewModel) receiver;
                // archiveSelected runs synchronously and returns the affected ids. Those ids, with
                // preferences and context, go to UnarchiveAllFlow, which is launched in the scope
                // held in state.
                final List<Long> archivedIds = conversationListViewModel.archiveSelected();
                final UnarchiveAllFlow unarchiveAllFlow = new UnarchiveAllFlow((AppPreferences)this.value, (Context)this.context, archivedIds, conversationListViewModel, null);
                CoroutineLauncher.launch((AppCoroutineScope)this.state, null, null, unarchiveAllFlow, 3);
                return Unit.INSTANCE;
            }
            case 13: {
                final LockedSession lockedSession2 = (LockedSession) receiver;
                // Mirrors branch 1 but routes the prompt to PrivateGateViewModel through
                // PrivateGateActionRunner; a null session does nothing.
                if (lockedSession2 != null) {
                    final PrivateGateViewModel viewModel2 = (PrivateGateViewModel) this.context;
                    final PrivateGateActionRunner privateGateActionRunner = new PrivateGateActionRunner(viewModel2, 0);
                    final Object state = this.state;
                    final Object value = this.value;
                    TextReader.prompt(lockedSession2, (String)state, (String)value, privateGateActionRunner);
                }
                return Unit.INSTANCE;
            }
            case 14: {
                ((HapticFeedback)receiver).reject();
                ((QuarantineViewModel)this.state).deleteAndBlock((Conversation)this.value);
                ((MutableState)this.context).setValue((Object)null);
                return Unit.INSTANCE;
            }
            case 15: {
                final MutableState mutableState4 = (MutableState) this.state;
                final Uri uri = (Uri)mutableState4.getValue();
                // Nothing happens until a URI has been picked. The URI is kept in a local before
                // its state is cleared, so the callback still receives it, together with the
                // caption from value, after the dialog flag is set false.
                if (uri != null) {
                    final String s2 = (String)((MutableState)this.value).getValue();
                    ((MutableState)this.context).setValue(Boolean.FALSE);
                    mutableState4.setValue((Object)null);
                    ((Function2)receiver).invoke((Object)uri, (Object)s2);
                }
                return Unit.INSTANCE;
            }
            // Any caseId not handled above lands here. It behaves like branch 3, except the
            // selected millis go into a LongState through setLongValue instead of a boxed Long.
            default: {
                final SubscriptionSource subscriptionSource2 = (SubscriptionSource) receiver;
                final Long long3 = subscriptionSource2.getSelectedMillis();
                if (long3 != null) {
                    final LongState mode = (LongState) this.state;
                    mode.setLongValue(long3.longValue());
                    ((MutableState)this.value).setValue(Boolean.FALSE);
                    ((MutableState)this.context).setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
