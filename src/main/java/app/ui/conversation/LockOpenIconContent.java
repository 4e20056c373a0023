/*
 * Draws the open-lock icon for one conversation with a formatted text built from its title. When
 * S3.s_2.z0 accepts the title, the text falls back to the value w3.l_2.R takes from recipientIds,
 * or to a fixed text if that value is null.
 */
package app.ui.conversation;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.LockOpenKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.messages.Conversation;

import app.render.w2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LockOpenIconContent implements Function2 {
    public final Conversation uiState;

    public LockOpenIconContent(Conversation conversation) {
        this.uiState = conversation;
    }

    @Override // Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // A changed value such as 2 or 6 gives 2 after masking with 3. Then, if B() returns true,
        // only O() runs and the icon is not drawn.
        if ((((Number) changedArg).intValue() & 3) == 2) {
            f0.q_2 composerImpl = (f0.q_2) composer;
            if (composerImpl.B()) {
                composerImpl.O();
                return Unit.INSTANCE;
            }
        }
        ImageVector lockOpen = LockOpenKt.getLockOpen(Icons.INSTANCE.getDefault());
        f0.q_2 currentComposer = (f0.q_2) composer;
        // The outer U pairs with the last p(false) and the inner U pairs with the p(false) inside
        // the branch. The two keys differ from those used by the block and unarchive versions.
        currentComposer.U(723814393);
        Conversation conversation = this.uiState;
        String title = conversation.title;
        if (S3.s_2.z0(title)) {
            String recipientName = (String) w3.l_2.R(conversation.recipientIds);
            currentComposer.U(723815425);
            title = recipientName == null ? P1.L_2.d0(currentComposer, 2131821414) : recipientName;
            currentComposer.p(false);
        }
        currentComposer.p(false);
        w2_2.a(lockOpen, P1.L_2.c0(2131820783, new Object[]{title}, currentComposer), null, ((app.render.D0_2) currentComposer.k(app.render.F0_2.a)).s, currentComposer, 0, 4);
        return Unit.INSTANCE;
    }
}
