/*
 * Restores a saved draft string into the chat text input. invoke builds a fresh instance through
 * create and runs invokeSuspend once, synchronously. The body reads the draft MutableState and
 * writes into the ChatEvent only through its beginEdit, commitEdit and setEditing calls, in that
 * order. Nothing happens unless the draft is non-empty and the input text is empty.
 */
package app.chat.ui;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import app.presentation.coroutines.MiscUtils;
import app.regex.StringUtils;
import N.ChatEvent;
import N.TextEditBuffer;
import N.TextFieldUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SaveDraftCoroutine extends SuspendLambda implements Function2 {
    public final ChatEvent $compositionText2;
    public final MutableState $draftToSave;

    public SaveDraftCoroutine(ChatEvent $compositionText2, MutableState $draftToSave, Continuation $completion) {
        super(2, $completion);
        this.$compositionText2 = $compositionText2;
        this.$draftToSave = $draftToSave;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        MutableState draftToSave = this.$draftToSave;
        return new SaveDraftCoroutine(this.$compositionText2, draftToSave, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        SaveDraftCoroutine coroutine = (SaveDraftCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        MiscUtils.throwIfFailure($result);
        State draftToSave = this.$draftToSave;
        // An empty saved draft skips all work and leaves the input untouched.
        if (!StringUtils.isEmpty((String) draftToSave.getValue())) {
            ChatEvent compositionText = this.$compositionText2;
            // Restore the saved draft only into an empty input.
            if (StringUtils.isEmpty(compositionText.getState().text)) {
                String value = (String) draftToSave.getValue();
                TextEditBuffer textEditBuffer = compositionText.beginEdit();
                try {
                    // Inserting at buffer.length() appends the draft after whatever the buffer
                    // holds, and the cursor is then moved past it.
                    textEditBuffer.insert(textEditBuffer.buffer.length(), value);
                    TextFieldUtils.moveCursorToEnd(textEditBuffer);
                    compositionText.commitEdit(textEditBuffer);
                } finally {
                    // The finally block ends editing even when insert, cursor move or commit
                    // throws; the draft is committed only if the steps before commitEdit succeed.
                    compositionText.setEditing(false);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
