/*
 * Packs many small callbacks into one Function0: each instance captures three objects and a
 * caseId, and invoke() casts them to the types the selected branch expects. Branch 0 stores a
 * worker's progress through WorkProgressUpdater's WorkDatabase. The remaining branches drive UI
 * work such as the camera and ringtone pickers, cancelling a voice recording, clipboard copy,
 * pager navigation and trash actions. Branch 0 returns null; all others return Unit.INSTANCE.
 */
package app.lambdas;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;
import androidx.work.impl.model.WorkProgress;
import androidx.work.impl.model.WorkSpec;

import app.chat.ui.VoiceRecorder;
import app.chat.ui.MessageBubbleKt;

import app.data.mapping.EntityInsertionAdapter;
import app.data.mapping.KidAllowlistRepository;

import app.worker.Logger;
import app.worker.OutputData;

import app.messages.Contact;
import app.messages.Conversation;
import app.messages.Message;

import app.gif.HapticFeedback;

import app.newmessage.ui.SelectedRecipient;

import app.presentation.coroutines.SortOrder;

import app.regex.StringUtils;

import app.onboarding.AdvanceContinuation;

import com.message.app.presentation.viewmodel.ChatViewModel;
import com.message.app.presentation.viewmodel.ConversationListViewModel;
import com.message.app.presentation.viewmodel.TrashViewModel;

import compose.ActivityResultDispatcher;

import coroutines.dispatch.CoroutineLauncher;

import app.scope.AppCoroutineScope;

import app.state.Stateful;
import app.state.MutableState;
import app.state.SettingsGroup;
import app.state.LongState;

import app.pager.PagerState;

import app.function.Function0;
import app.function.Function1;
import app.function.Function2;

import app.selection.RecipientSelection;

import app.core.Unit;

import java.io.File;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

// Shared callback body; caseId selects which captured action runs.
public final class ViewActionTask implements Function0 {
    public final int caseId;
    public final Object receiver;
    public final Object state;
    public final Object value;

    /**
     * Arguments map in order to receiver, state and value; the last one is the branch selector.
     */
    public ViewActionTask(Object obj, Object obj2, Object obj3, int i2) {
        this.caseId = i2;
        this.receiver = obj;
        this.state = obj2;
        this.value = obj3;
    }

    @Override
    public final Object invoke() {
        File file;
        Uri uri;
        switch (this.caseId) {
            case 0:
                WorkProgressUpdater workProgressUpdater = (WorkProgressUpdater) this.receiver;
                final UUID id = (UUID) this.state;
                final String string = id.toString();
                final OutputData progress = (OutputData) this.value;
                Logger.get().debug(WorkProgressUpdater.TAG, "Updating progress for " + id + " (" + progress + ")");
                WorkDatabase workDatabase = workProgressUpdater.database;
                // The outer transaction covers both the spec lookup and the progress write. It is
                // ended after the catch block on success, or in the catch's finally on failure, so
                // exactly one endTransaction runs on either path.
                workDatabase.beginTransaction();
                try {
                    WorkSpec workSpecN = workDatabase.workSpecDao().getWorkSpec(string);
                    if (workSpecN == null) {
                        throw new IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                    }
                    // Progress is stored only when state equals 2, which the warning below calls
                    // RUNNING. Any other state logs the update and drops it without failing.
                    if (workSpecN.state == 2) {
                        WorkProgress workProgress = new WorkProgress(string, progress);
                        KidAllowlistRepository kidAllowlistRepositoryW = workDatabase.workProgressDao();
                        // The progress insert runs in its own nested transaction on the progress
                        // DAO's database, which is ended in finally even if the insert throws.
                        WorkDatabase_Impl workDatabase_Impl = (WorkDatabase_Impl) kidAllowlistRepositoryW.database;
                        workDatabase_Impl.assertNotSuspendingTransaction();
                        workDatabase_Impl.beginTransaction();
                        try {
                            ((EntityInsertionAdapter) kidAllowlistRepositoryW.insertionAdapter).insert(workProgress);
                            workDatabase_Impl.setTransactionSuccessful();
                        } finally {
                            workDatabase_Impl.endTransaction();
                        }
                    } else {
                        Logger.get().warning(WorkProgressUpdater.TAG, "Ignoring setProgressAsync(...). WorkSpec (" + string + ") is not in a RUNNING state.");
                    }
                    workDatabase.setTransactionSuccessful();
                } catch (Throwable th) {
                    try {
                        Logger.get().error(WorkProgressUpdater.TAG, "Error updating Worker progress", th);
                        throw th;
                    } finally {
                        workDatabase.endTransaction();
                    }
                }
                workDatabase.endTransaction();
                return null;
            case 1:
                Context context = (Context) this.receiver;
                ActivityResultDispatcher cameraLauncher = (ActivityResultDispatcher) this.state;
                MutableState mutableState = (MutableState) this.value;
                try {
                    // Each capture gets a fresh file named after the current millis in the cache's
                    // camera folder; missing parent folders are created first.
                    file = new File(context.getCacheDir(), "camera/capture_" + System.currentTimeMillis() + ".jpg");
                    File parentFile = file.getParentFile();
                    if (parentFile != null) {
                        parentFile.mkdirs();
                    }
                    // The authority is the package name plus ".fileprovider"; for a package a.b it
                    // is "a.b.fileprovider". The URI string is saved in state before the camera
                    // activity is launched.
                    uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                    mutableState.setValue(uri.toString());
                    cameraLauncher.launch(uri);
                } catch (Exception e2) {
                    Log.e("ChatScreen", "Camera launch failed", e2);
                }
                break;
            case 2:
                ((HapticFeedback) this.receiver).reject();
                VoiceRecorder voiceRecorder = (VoiceRecorder) this.state;
                MediaRecorder mediaRecorder = voiceRecorder.recorder;
                // With no active recorder, only the flag below is cleared. stop() may throw, for
                // example when nothing valid was recorded; that exception is ignored so release
                // and file deletion still run.
                if (mediaRecorder != null) {
                    try {
                        mediaRecorder.stop();
                    } catch (Exception unused) {
                    }
                    voiceRecorder.release();
                    File file2 = voiceRecorder.outputFile;
                    if (file2 != null) {
                        file2.delete();
                    }
                    voiceRecorder.outputFile = null;
                }
                ((MutableState) this.value).setValue(Boolean.FALSE);
                break;
            case 3:
                ((MutableState) this.state).setValue((String) this.receiver);
                ((MutableState) this.value).setValue(Long.valueOf(System.currentTimeMillis()));
                break;
            case 4:
                Intent intent = new Intent("android.intent.action.RINGTONE_PICKER");
                intent.putExtra("android.intent.extra.ringtone.TYPE", 2);
                intent.putExtra("android.intent.extra.ringtone.TITLE", ((Context) this.state).getString(2131821027));
                intent.putExtra("android.intent.extra.ringtone.SHOW_DEFAULT", true);
                intent.putExtra("android.intent.extra.ringtone.SHOW_SILENT", true);
                Conversation conversation = (Conversation) this.value;
                // The picker starts at the conversation's custom ringtone when one is set.
                // Otherwise, including for a null conversation, it starts at the system default
                // notification URI.
                String customRingtone = conversation != null ? conversation.customRingtone : null;
                if (customRingtone != null) {
                    intent.putExtra("android.intent.extra.ringtone.EXISTING_URI", Uri.parse(customRingtone));
                } else {
                    intent.putExtra("android.intent.extra.ringtone.EXISTING_URI", Settings.System.DEFAULT_NOTIFICATION_URI);
                }
                ((ActivityResultDispatcher) this.receiver).launch(intent);
                break;
            case 5:
                Conversation conversation2 = (Conversation) this.receiver;
                if (conversation2 != null) {
                    // Blocks an unblocked conversation or unblocks a blocked one. The callback in
                    // value runs only in the blocking case, and a null conversation does nothing.
                    boolean zIsBlocked = conversation2.isBlocked;
                    ((ChatViewModel) this.state).blockConversation(!zIsBlocked);
                    if (!zIsBlocked) {
                        ((Function0) this.value).invoke();
                        break;
                    }
                }
                break;
            case 6:
                ((MutableState) this.state).setValue(Boolean.FALSE);
                ((MutableState) this.value).setValue(((Contact) this.receiver).id);
                break;
            case 7:
                ((MutableState) this.receiver).setValue(Boolean.FALSE);
                ((MutableState) this.state).setValue(Boolean.TRUE);
                // Closes one flag, opens another and bumps the counter by one, so 2 becomes 3.
                SettingsGroup counter = (SettingsGroup) ((Stateful) this.value);
                counter.setIntValue(counter.getIntValue() + 1);
                break;
            case 8:
                ((HapticFeedback) this.receiver).tick();
                MutableState dialogState = (MutableState) this.state;
                ConcurrentHashMap cache = MessageBubbleKt.cache;
                // Closes the dialog flag in state and opens the one in value.
                dialogState.setValue(Boolean.FALSE);
                ((MutableState) this.value).setValue(Boolean.TRUE);
                break;
            case 9:
                ((HapticFeedback) this.receiver).tick();
                ((Function1) this.state).invoke((String) this.value);
                break;
            case 10:
                Context context2 = (Context) this.receiver;
                ((ClipboardManager) context2.getSystemService(ClipboardManager.class)).setPrimaryClip(ClipData.newPlainText("otp_code", (String) this.state));
                ((HapticFeedback) this.value).tick();
                // Below API 33 a toast confirms the copy; from API 33 the platform shows its own
                // clipboard confirmation.
                if (Build.VERSION.SDK_INT < 33) {
                    Toast.makeText(context2, context2.getString(2131821159), 0).show();
                }
                break;
            case 11:
                ((HapticFeedback) this.receiver).confirm();
                ((RecipientSelection) this.state).remove((SelectedRecipient) this.value);
                break;
            case 12:
                ((ConversationListViewModel) this.receiver).setSortOrder((SortOrder) this.state);
                ((MutableState) this.value).setValue(Boolean.FALSE);
                break;
            case 13:
                PagerState pagerState = (PagerState) this.receiver;
                // On the last page the finish callback runs; otherwise AdvanceContinuation is
                // launched in the scope. With 3 pages, page 2 finishes while pages 0 and 1
                // advance.
                if (pagerState.getCurrentPage() == pagerState.getPageCount() - 1) {
                    ((Function0) this.state).invoke();
                    break;
                } else {
                    CoroutineLauncher.launch((AppCoroutineScope) this.value, null, null, new AdvanceContinuation(pagerState, null), 3);
                    break;
                }
            case 14:
                ((Function2) this.receiver).invoke((String) ((MutableState) this.state).getValue(), (String) ((MutableState) this.value).getValue());
                break;
            case 15:
                // The name is trimmed before it is passed along with the LongState's value boxed
                // as a Long, so "  Work " becomes "Work".
                String string2 = StringUtils.trim((String) ((MutableState) this.state).getValue()).toString();
                Long l2 = ((LongState) this.value).getLongValue();
                ((Function2) this.receiver).invoke(string2, l2);
                break;
            case 16:
                TrashViewModel trashViewModel = (TrashViewModel) this.receiver;
                long j2 = ((Message) this.state).id;
                // Restores the message by its id, then clears the value slot.
                trashViewModel.restoreMessage(j2);
                ((MutableState) this.value).setValue(null);
                break;
            // Any caseId above 16 or below 0 lands here: plays the reject haptic, empties the
            // trash and sets the flag in value false.
            default:
                ((HapticFeedback) this.receiver).reject();
                ((TrashViewModel) this.state).emptyTrash();
                ((MutableState) this.value).setValue(Boolean.FALSE);
                break;
        }
        return Unit.INSTANCE;
    }
}
