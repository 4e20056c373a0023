/*
 * Applies one of several updates to three shared MutableValue holders, chosen by kind, as a
 * no-argument callback.
 */
package app.chat.ui;

import app.messages.Contact;
import app.ui.ScreenHelpers;
import collections.CollectionSorter;
import app.collections.ReadOnlyCollection;
import compose.runtime.MutableValue;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SessionStateResetLambda implements Function0 {
    public final int kind;
    public final MutableValue sessionState;
    public final MutableValue textState;
    public final MutableValue flagState;

    public SessionStateResetLambda(MutableValue sessionState, MutableValue textState, MutableValue flagState, int kind) {
        this.kind = kind;
        this.sessionState = sessionState;
        this.textState = textState;
        this.flagState = flagState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kind 0 reads the first Contact from the collection in sessionState. If
                // firstOrNull yields one, its Long id is stored in textState; if it yields null,
                // flagState is set true instead.
                Contact contact = (Contact) CollectionSorter.firstOrNull((ReadOnlyCollection) sessionState.getValue());
                if (contact != null) {
                    Long id = contact.id;
                    textState.setValue(id);
                } else {
                    flagState.setValue(true);
                }

                return Unit.INSTANCE;
            case 1:
                // Kind 1 clears sessionState through a helper and stores empty strings in the
                // other two holders. What each holder holds therefore depends on kind, and the
                // caller must pass holders that match.
                ScreenHelpers.setStateValueOther(sessionState, false);
                textState.setValue("");
                flagState.setValue("");
                return Unit.INSTANCE;
            case 2:
                // Kind 2 and every higher or negative kind do the same thing: two holders go false
                // through separate helpers, and flagState becomes null.
                ScreenHelpers.setStateValue(sessionState, false);
                ScreenHelpers.setStateValueAlt(textState, false);
                flagState.setValue(null);
                return Unit.INSTANCE;
            default:
                ScreenHelpers.setStateValue(sessionState, false);
                ScreenHelpers.setStateValueAlt(textState, false);
                flagState.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
