/*
 * Emits the default MoreVert icon, labelled from the format resource cd_more_options_generic
 * filled with a name for the captured Conversation. The name is the conversation title, unless
 * S3.s_2.z0 reports true for it. In that case it is whatever w3.l_2.R returns for recipientIds, or
 * an empty string when that is null.
 */
package app.ui.conversation;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.MoreVertKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.messages.Conversation;

import app.render.w2_2;

import com.message.app.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MoreVertIcon2 implements Function2 {
    public final Conversation contact;

    public MoreVertIcon2(Conversation conversation) {
        this.contact = conversation;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        if ((((Number) changedArg).intValue() & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
            ImageVector moreVert = MoreVertKt.getMoreVert(Icons.INSTANCE.getDefault());
            Conversation conversation = this.contact;
            String title = conversation.title;
            // Fall back to a recipient, or an empty label, when the title is unusable.
            if (S3.s_2.z0(title)) {
                String recipient = (String) w3.l_2.R(conversation.recipientIds);
                // Example: a title for which the check is true, together with a null result from
                // w3.l_2.R, leaves an empty string as the format argument.
                title = recipient != null ? recipient : "";
            }
            w2_2.a(moreVert, P1.L_2.c0(R.string.cd_more_options_generic, new Object[]{title}, composer), null, 0L, composer, 0, 12);
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
