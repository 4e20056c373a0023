/*
 * Actions for the chat input, in two modes chosen by the constructor. Kind 0 sends whatever is
 * pending, in priority order voice memo, GIF, picked URIs, then text, after clearing the input and
 * the pending state. Kind 1 starts voice recording if RECORD_AUDIO is granted, or passes that
 * permission to the launcher. The two modes share fields that hold different types in each, so
 * every cast in invoke depends on kind matching the constructor that set it.
 */
package app.chat.ui;

import android.content.Context;
import android.net.Uri;

import androidx.compose.runtime.MutableState;

import app.dialogs.ComposeDialogs;
import app.gif.HapticFeedback;
import app.gif.SoundEffects;
import app.render.R4;

import com.message.app.presentation.viewmodel.ChatViewModel;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SendMessageAction implements Function0 {
    /**
     * 0 from the send constructor and 1 from the record constructor; invoke treats any non-zero
     * kind as record.
     */
    public final int kind;
    /**
     * SoundEffects in send mode; the permission launcher in record mode.
     */
    public final Object host;
    /**
     * D.G_2 in send mode; R4 in record mode.
     */
    public final Object listState;
    public final CoroutineScope scope;
    /**
     * The N.g_2 text state in send mode; a Context in record mode.
     */
    public final Object source;
    /**
     * ChatViewModel in send mode; VoiceRecorder in record mode.
     */
    public final Object viewModel;
    public final MutableState isRecording$delegate;
    public final HapticFeedback loader;
    public final MutableState pendingAudioPath$delegate;
    public final MutableState pendingGifUrl$delegate;
    public final MutableState pendingUris$delegate;
    public final MutableState recordingDuration$delegate;

    public SendMessageAction(N.g_2 textState, HapticFeedback hapticFeedback, SoundEffects soundEffects, ChatViewModel chatViewModel, CoroutineScope coroutineScope, MutableState pendingUris, MutableState pendingGifUrl, MutableState pendingAudioPath, MutableState isRecording, MutableState recordingDuration, D.G_2 listState) {
        this.kind = 0;
        this.source = textState;
        this.loader = hapticFeedback;
        this.host = soundEffects;
        this.viewModel = chatViewModel;
        this.scope = coroutineScope;
        this.pendingUris$delegate = pendingUris;
        this.pendingGifUrl$delegate = pendingGifUrl;
        this.pendingAudioPath$delegate = pendingAudioPath;
        this.isRecording$delegate = isRecording;
        this.recordingDuration$delegate = recordingDuration;
        this.listState = listState;
    }

    public SendMessageAction(Context context, d.h_2 launcher, VoiceRecorder voiceRecorder, HapticFeedback hapticFeedback, CoroutineScope coroutineScope, MutableState pendingUris, MutableState pendingGifUrl, MutableState pendingAudioPath, MutableState isRecording, MutableState recordingDuration, R4 state) {
        this.kind = 1;
        this.source = context;
        this.host = launcher;
        this.viewModel = voiceRecorder;
        this.loader = hapticFeedback;
        this.scope = coroutineScope;
        this.pendingUris$delegate = pendingUris;
        this.pendingGifUrl$delegate = pendingGifUrl;
        this.pendingAudioPath$delegate = pendingAudioPath;
        this.isRecording$delegate = isRecording;
        this.recordingDuration$delegate = recordingDuration;
        this.listState = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                MutableState pendingUris = this.pendingUris$delegate;
                List list = (List) pendingUris.getValue();
                MutableState pendingGifUrl = this.pendingGifUrl$delegate;
                String gifUrl = (String) pendingGifUrl.getValue();
                MutableState pendingAudioPath = this.pendingAudioPath$delegate;
                String audioPath = (String) pendingAudioPath.getValue();
                N.g_2 textState = (N.g_2) this.source;
                String text = StringsKt.trim(textState.c().d.toString()).toString();
                // Sending goes ahead if any audio, GIF, URI or non-blank trimmed text is pending.
                // With none of these, the call does nothing at all, not even haptic feedback.
                if (audioPath != null || gifUrl != null || !list.isEmpty() || !StringsKt.isBlank(text)) {
                    this.loader.confirm();
                    if (((Boolean) this.isRecording$delegate.getValue()).booleanValue()) {
                        SoundEffects soundEffects = (SoundEffects) this.host;
                        int soundId = soundEffects.tapSoundId;
                        // Play only in normal ringer mode
                        if (soundEffects.audioManager.getRingerMode() == 2) {
                            soundEffects.soundPool.play(soundId, 1.0f, 1.0f, 1, 0, 1.0f);
                        }
                    }
                    // The input and pending state are cleared before sending, but the locals above
                    // still hold the values read earlier, and the send below uses them.
                    N.j_2.b(textState);
                    pendingUris.setValue(EmptyList.INSTANCE);
                    pendingGifUrl.setValue(null);
                    pendingAudioPath.setValue(null);
                    this.recordingDuration$delegate.setValue(0L);
                    ChatViewModel chatViewModel = (ChatViewModel) this.viewModel;
                    chatViewModel.clearDraft();
                    // Only one send happens per call. For example, audio path "a.3gp" with a GIF
                    // URL and text "hi" gives sendVoiceMemo("hi", file, "audio/3gpp"), and the GIF
                    // is not sent since its state was already cleared.
                    if (audioPath != null) {
                        chatViewModel.sendVoiceMemo(text, new File(audioPath), "audio/3gpp");
                    } else if (gifUrl != null) {
                        chatViewModel.sendGifMms(gifUrl, text);
                    } else if (!list.isEmpty()) {
                        // Pending URIs are kept as strings and converted with Uri.parse in list
                        // order; 10 is only the capacity used if the list's size is unknown.
                        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                        Iterator it = list.iterator();
                        while (it.hasNext()) {
                            arrayList.add(Uri.parse((String) it.next()));
                        }
                        chatViewModel.sendMmsWithUris(text, arrayList);
                    } else if (!StringsKt.isBlank(text)) {
                        chatViewModel.sendMessage(text);
                    }
                    // The list refresh coroutine is launched after every send, whichever branch
                    // ran.
                    RefreshCoroutine2 refreshCoroutine2 = new RefreshCoroutine2((D.G_2) this.listState, null);
                    Y3.z_2.u(this.scope, null, null, refreshCoroutine2, 3);
                }
                return Unit.INSTANCE;
            default:
                // Record mode; this cast relies on the second constructor having set source.
                Context context = (Context) this.source;
                // 0 means the permission is granted
                if (p3.y1_2.h(context, "android.permission.RECORD_AUDIO") == 0) {
                    // When granted, the scope, context, state holders, recorder and feedback all
                    // go to ComposeDialogs.startRecording. Otherwise the permission name goes to
                    // the launcher's a0, and nothing else happens on this call.
                    ComposeDialogs.startRecording(this.scope, context, (R4) this.listState, this.pendingUris$delegate, this.pendingGifUrl$delegate, this.pendingAudioPath$delegate, this.isRecording$delegate, this.recordingDuration$delegate, (VoiceRecorder) this.viewModel, this.loader);
                } else {
                    ((d.h_2) this.host).a0("android.permission.RECORD_AUDIO");
                }
                return Unit.INSTANCE;
        }
    }
}
