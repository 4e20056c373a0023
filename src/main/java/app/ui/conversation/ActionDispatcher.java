/*
 * Bundles seven no-argument actions into one Function0, picked by variant and run on invoke with
 * the two stored objects. Variants 0 to 4 feed an id or object from second to the callback or view
 * model in first. Variant 5 stores the Message in first into second. Any other variant runs a read
 * loop over a w4.q_2 reader, reports the outcome to the w4.m_2 connection and then hands the
 * reader to q4.b_2.b.
 */
package app.ui.conversation;

import app.messages.Message;
import app.presentation.coroutines.ConversationCategory;
import app.settings.screen.AccentOption;
import app.theme2.ConversationSummary;

import com.message.app.data.local.entity.KidAllowlistEntity;
import com.message.app.presentation.viewmodel.KidModeSettingsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.io.IOException;

public final class ActionDispatcher implements Function0 {
    public final int variant;
    public final Object first;
    public final Object second;

    public ActionDispatcher(int variant, Object first, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    /**
     * The reader goes into first and the connection into second, which is the order the casts in
     * the default branch expect.
     */
    public ActionDispatcher(w4.m_2 connection, w4.q_2 reader) {
        this.variant = 6;
        this.second = connection;
        this.first = reader;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                ((Function1) this.first).invoke((ConversationCategory) this.second);
                return Unit.INSTANCE;
            case 1:
                ((Function1) this.first).invoke(((AccentOption) this.second).id);
                return Unit.INSTANCE;
            case 2:
                ((Function1) this.first).invoke(((ConversationSummary) this.second).id);
                return Unit.INSTANCE;
            case 3:
                ((KidModeSettingsViewModel) this.first).removeAllowedNumber(((KidAllowlistEntity) this.second).id);
                return Unit.INSTANCE;
            case 4:
                ((Function1) this.first).invoke(((Message) this.second).threadId);
                return Unit.INSTANCE;
            case 5:
                ((f0.a0_2) this.second).setValue((Message) this.first);
                return Unit.INSTANCE;
            default:
                w4.m_2 connection = (w4.m_2) this.second;
                w4.q_2 reader = (w4.q_2) this.first;
                try {
                    // A false first read is turned into an IOException, so it takes the same
                    // failure path as a read error.
                    if (!reader.a(true, this)) {
                        throw new IOException("Required SETTINGS preface not received");
                    }
                    // Keep reading frames until the stream ends
                    while (reader.a(false, this)) {
                    }
                } catch (IOException e) {
                    // Read errors are reported with codes 2, 2 and not rethrown; the break skips
                    // the success report at the end.
                    connection.a(2, 2, e);
                    q4.b_2.b(reader);
                    break;
                } catch (Throwable t) {
                    // Other throwables are reported with codes 3, 3. The reader still goes to
                    // q4.b_2.b before the throwable is rethrown to the caller.
                    connection.a(3, 3, null);
                    q4.b_2.b(reader);
                    throw t;
                }
                // Reached only when a later read returns false without throwing.
                connection.a(1, 9, null);
                q4.b_2.b(reader);
                break;
        }
        return Unit.INSTANCE;
    }
}
