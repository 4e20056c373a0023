/*
 * Produces a value from the captured text, chosen by kind. Kind 0 parses it with
 * NaturalDateParser.Companion.parse, while kind 1 and the default pass it to f0.d_2.M with
 * f0.S_2.i. Kind 2 builds a p0.p_2 of SelectedRecipient entries from it.
 */
package app.chat.ui;

import app.newmessage.ui.SelectedRecipient;
import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class ValueSupplier implements Function0<Object> {
    public final String text;
    public final int kind;

    public ValueSupplier(String text, int kind) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        String queryParameter = this.text;
        switch (this.kind) {
            case 0: {
                return NaturalDateParser.Companion.parse(queryParameter);
            }
            case 1: {
                // Kind 1 turns null text into an empty string. The default branch passes the text
                // unchanged, null included.
                return f0.d_2.M(queryParameter != null ? queryParameter : "", f0.S_2.i);
            }
            case 2: {
                // Null text yields an empty p0.p_2.
                p0.p_2 recipientSelection = new p0.p_2();
                if (queryParameter != null) {
                    // Recipients are separated by commas or semicolons; blank entries are skipped.
                    Iterable parts = S3.s_2.I0(queryParameter, new char[]{',', ';'});
                    Collection trimmedParts = new ArrayList(w3.n_2.D(parts, 10));
                    Iterator it = parts.iterator();
                    while (it.hasNext()) {
                        String part = (String) it.next();
                        // Each part goes through S3.s_2.Q0 and toString before the length check,
                        // so a part is dropped only when that result has length 0.
                        trimmedParts.add(S3.s_2.Q0(part).toString());
                    }
                    Collection nonEmptyParts = new ArrayList();
                    Iterator it2 = trimmedParts.iterator();
                    while (it2.hasNext()) {
                        Object element = it2.next();
                        String candidate = (String) element;
                        if (candidate.length() > 0) {
                            nonEmptyParts.add(element);
                        }
                    }
                    Iterable recipients = (List) nonEmptyParts;
                    Iterator it3 = recipients.iterator();
                    while (it3.hasNext()) {
                        Object element = it3.next();
                        String recipient = (String) element;
                        // Each recipient string fills both of the first two constructor arguments,
                        // and the third is null. This loop does not skip repeats, so the same
                        // string can be added more than once.
                        recipientSelection.add(new SelectedRecipient(recipient, recipient, null));
                    }
                }
                return recipientSelection;
            }
            default: {
                return f0.d_2.M(queryParameter, f0.S_2.i);
            }
        }
    }
}
