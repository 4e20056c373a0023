/*
 * An action that clears a shared selection and then hands the captured contact to a callback. The
 * kind 0 branch and the default branch do exactly the same, so the kind value does not change what
 * happens.
 */
package app.chat.ui;

import androidx.compose.runtime.MutableState;

import app.messages.Contact;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ClearAndInvokeAction implements Function0 {
    /**
     * Any int is accepted; every value produces the same clear-then-invoke sequence.
     */
    public final int kind;
    public final Function1 onSelect;
    public final Contact item;
    public final MutableState selection$delegate;

    public ClearAndInvokeAction(Function1 function1, Contact contact, MutableState selection, int i) {
        this.kind = i;
        this.onSelect = function1;
        this.item = contact;
        this.selection$delegate = selection;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The selection is set to null before the callback runs, so anything the callback
                // reads already sees no selection.
                this.selection$delegate.setValue(null);
                this.onSelect.invoke(this.item);
                return Unit.INSTANCE;
            default:
                this.selection$delegate.setValue(null);
                this.onSelect.invoke(this.item);
                return Unit.INSTANCE;
        }
    }
}
