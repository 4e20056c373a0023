/*
 * Adapts a Function3 into a one-argument callback: when invoked with a Boolean, it sends the
 * contact's display name, the sender's number and the contact's photo URI to onInvoke, in that
 * order, and returns Unit.
 */
package app.newmessage.ui;

import app.messages.Contact;
import app.messages.PhoneNumber;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class ActionCallback implements Function1 {
    public final int kind;
    public final Function3 onInvoke;
    public final Contact contact;
    public final PhoneNumber sender;

    public ActionCallback(Function3 onInvoke, Contact contact, PhoneNumber sender, int kind) {
        this.kind = kind;
        this.onInvoke = onInvoke;
        this.contact = contact;
        this.sender = sender;
    }

    @Override
    public final Object invoke(Object o) {
        // The argument must be a Boolean and is unboxed, so null throws NullPointerException;
        // every kind value sends the same three strings in the same order.
        int i = this.kind;
        ((Boolean) o).booleanValue();
        switch (i) {
            case 0: {
                Contact contact = this.contact;
                String name = contact.displayName;
                String number = sender.number;
                String photo = contact.photoUri;
                onInvoke.invoke(name, number, photo);
                return Unit.INSTANCE;
            }
            default: {
                Contact contact = this.contact;
                String name = contact.displayName;
                String number = sender.number;
                String photo = contact.photoUri;
                onInvoke.invoke(name, number, photo);
                return Unit.INSTANCE;
            }
        }
    }
}
