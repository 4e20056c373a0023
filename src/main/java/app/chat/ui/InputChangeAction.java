/*
 * An action that gives haptic feedback and then reads the current text from the session state.
 * Blank text launches ShowToastCoroutine in the captured scope and leaves the three state holders
 * untouched. Any other text clears the error, stores the text and sets the ready flag.
 */
package app.chat.ui;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import app.gif.HapticFeedback;
import app.render.R4;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

public final class InputChangeAction implements Function0 {
    public final HapticFeedback loader;
    public final N.g_2 session;
    public final CoroutineScope scope;
    public final R4 state;
    public final Context context;
    public final MutableState error$delegate;
    public final MutableState text$delegate;
    public final MutableState ready$delegate;

    public InputChangeAction(HapticFeedback hapticFeedback, N.g_2 session, CoroutineScope coroutineScope, R4 state, Context context, MutableState error, MutableState text, MutableState ready) {
        this.loader = hapticFeedback;
        this.session = session;
        this.scope = coroutineScope;
        this.state = state;
        this.context = context;
        this.error$delegate = error;
        this.text$delegate = text;
        this.ready$delegate = ready;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Feedback fires before the blank check, so it happens on both paths.
        this.loader.performFeedback(0);
        String string = this.session.c().d.toString();
        // Text of only whitespace counts as blank: "  " takes the toast path, while " a " is
        // stored as is, untrimmed.
        if (StringsKt.isBlank(string)) {
            ShowToastCoroutine showToastCoroutine = new ShowToastCoroutine(this.state, this.context, null);
            Y3.z_2.u(this.scope, null, null, showToastCoroutine, 3);
        } else {
            this.error$delegate.setValue(null);
            // The stored text is the raw string read above; unlike SendMessageAction, it is not
            // trimmed here.
            this.text$delegate.setValue(string);
            this.ready$delegate.setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
