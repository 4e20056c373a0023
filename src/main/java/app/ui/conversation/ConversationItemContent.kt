/*
 * Renders one row of a lazy list shared by four screens. p2 is used as an index into items, and
 * kind decides how the item and viewModel are cast and which row composable draws them. Each
 * branch builds two callbacks: a tap that hands the item to onItemClick, and an action bound to
 * onAction, the cast view model and the item. Both are kept in the composition and rebuilt only
 * when one of their inputs changes. A list or view model whose type does not match kind fails at
 * the cast.
 */
package app.ui.conversation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.lifecycle.ViewModel
import app.chat.ui.ViewModelActionLambda
import app.data.mapping.ComposableFunctionsB
import app.gif.HapticFeedback
import app.messages.Conversation
import app.messages.Message
import app.ui.compose.MessageNotifierKt
import app.ui.rows.ConversationRows
import com.message.app.presentation.viewmodel.ArchivedViewModel
import com.message.app.presentation.viewmodel.BlockedViewModel
import com.message.app.presentation.viewmodel.PrivateConversationsViewModel
import com.message.app.presentation.viewmodel.StarredViewModel

/**
 * Lazy list item content; [kind] selects the archived (0), blocked (1),
 * private (2) or starred (any other value) row.
 */
class ConversationItemContent(
    val items: List<*>,
    val onItemClick: (Any?) -> Unit,
    val onAction: HapticFeedback,
    val viewModel: ViewModel,
    val kind: Int,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: LazyItemScope, p2: Int, p3: Composer, p4: Int) {
        // Bits under mask 6 describe the item scope and bits under 0x30 describe the index. When
        // p4 leaves them unset, the composer is asked, and the code records 4 or 32 for changed
        // and 2 or 16 for unchanged.
        var dirty = p4
        if ((p4 and 6) == 0) {
            dirty = dirty or (if (p3.changed(p1)) 4 else 2)
        }
        if ((p4 and 0x30) == 0) {
            dirty = dirty or (if (p3.changed(p2)) 32 else 16)
        }
        // Nothing changed since the last composition.
        if ((dirty and 0x93) == 146 && p3.skipping) {
            // Skipping needs 2 and 16 from those checks, bit 128 from p4, and bit 0 clear. For
            // example, 128 | 16 | 2 = 146 passes the 0x93 mask and skips when the composer allows
            // it.
            p3.skipToGroupEnd()
            return
        }
        when (kind) {
            0 -> {
                val i = p2
                // An index outside items throws here, before any group is opened.
                val conv = items[i] as Conversation
                // The outer group per branch makes a change of kind for this slot replace the row
                // rather than mix remembered values; each inner group holds one cached callback.
                p3.startReplaceGroup(-539933946)
                p3.startReplaceGroup(1229512061)
                // The tap callback is rebuilt when onItemClick or the item instance changes, or on
                // first composition, when the slot still holds Composer.Empty.
                val clickChanged = p3.changed(onItemClick) or p3.changedInstance(conv)
                var onClick = p3.rememberedValue()
                if (clickChanged || onClick === Composer.Empty) {
                    // Whatever is stored here is later cast to () -> Unit, so it has to be a
                    // no-argument function; the trailing number differs from branch to branch.
                    onClick = ColorGradient(onItemClick, conv, 0)
                    p3.updateRememberedValue(onClick)
                }
                p3.endReplaceGroup()
                p3.startReplaceGroup(1229514911)
                val actionChanged = p3.changed(onAction)
                // A view model of another type throws ClassCastException here, so kind must match
                // the screen that supplies viewModel.
                val model = viewModel as ArchivedViewModel
                // The action callback also depends on the view model and the item, so a new view
                // model instance rebuilds it even when onAction stays the same.
                val invalid = actionChanged or p3.changedInstance(model) or p3.changedInstance(conv)
                var onLongClick = p3.rememberedValue()
                if (invalid || onLongClick === Composer.Empty) {
                    onLongClick = ViewModelActionLambda(onAction, model, conv, 1)
                    p3.updateRememberedValue(onLongClick)
                }
                p3.endReplaceGroup()
                ComposableFunctionsB.ArchivedConversationItem(
                    conv,
                    onClick as () -> Unit,
                    onLongClick as () -> Unit,
                    p3,
                    8
                )
                // Closes the outer group opened at the start of this branch; both inner groups are
                // already closed.
                p3.endReplaceGroup()
            }
            // Same steps as kind 0, but with a BlockedViewModel, its own group keys, and tags 1
            // and 2.
            1 -> {
                val i = p2
                val conv = items[i] as Conversation
                p3.startReplaceGroup(-226732245)
                p3.startReplaceGroup(-561500003)
                val clickChanged = p3.changed(onItemClick) or p3.changedInstance(conv)
                var onClick = p3.rememberedValue()
                if (clickChanged || onClick === Composer.Empty) {
                    onClick = ColorGradient(onItemClick, conv, 1)
                    p3.updateRememberedValue(onClick)
                }
                p3.endReplaceGroup()
                p3.startReplaceGroup(-561497219)
                val actionChanged = p3.changed(onAction)
                val model = viewModel as BlockedViewModel
                val invalid = actionChanged or p3.changedInstance(model) or p3.changedInstance(conv)
                var onLongClick = p3.rememberedValue()
                if (invalid || onLongClick === Composer.Empty) {
                    onLongClick = ViewModelActionLambda(onAction, model, conv, 2)
                    p3.updateRememberedValue(onLongClick)
                }
                p3.endReplaceGroup()
                MessageNotifierKt.BlockedConversationItem(
                    conv,
                    onClick as () -> Unit,
                    onLongClick as () -> Unit,
                    p3,
                    8
                )
                p3.endReplaceGroup()
            }
            // Same steps again, with a PrivateConversationsViewModel and tag 4 for both callbacks.
            2 -> {
                val i = p2
                val conv = items[i] as Conversation
                p3.startReplaceGroup(-1817841903)
                p3.startReplaceGroup(-612825913)
                val clickChanged = p3.changed(onItemClick) or p3.changedInstance(conv)
                var onClick = p3.rememberedValue()
                if (clickChanged || onClick === Composer.Empty) {
                    onClick = ColorGradient(onItemClick, conv, 4)
                    p3.updateRememberedValue(onClick)
                }
                p3.endReplaceGroup()
                p3.startReplaceGroup(-612822659)
                val actionChanged = p3.changed(onAction)
                val model = viewModel as PrivateConversationsViewModel
                val invalid = actionChanged or p3.changedInstance(model) or p3.changedInstance(conv)
                var onLongClick = p3.rememberedValue()
                if (invalid || onLongClick === Composer.Empty) {
                    onLongClick = ViewModelActionLambda(onAction, model, conv, 4)
                    p3.updateRememberedValue(onLongClick)
                }
                p3.endReplaceGroup()
                ConversationRows.PrivateConversationItem(
                    conv,
                    onClick as () -> Unit,
                    onLongClick as () -> Unit,
                    p3,
                    8
                )
                p3.endReplaceGroup()
            }
            else -> {
                // Any kind other than 0, 1 or 2, such as 3 or -1, lands here and reads the item as
                // a Message with a StarredViewModel.
                val i = p2
                val msg = items[i] as Message
                p3.startReplaceGroup(419307594)
                p3.startReplaceGroup(1814644103)
                val clickChanged = p3.changed(onItemClick) or p3.changedInstance(msg)
                var onClick = p3.rememberedValue()
                if (clickChanged || onClick === Composer.Empty) {
                    // ItemClickAction takes its tag first and the click handler second, unlike the
                    // ColorGradient calls in the other branches.
                    onClick = ItemClickAction(4, onItemClick, msg)
                    p3.updateRememberedValue(onClick)
                }
                p3.endReplaceGroup()
                p3.startReplaceGroup(1814646616)
                val actionChanged = p3.changed(onAction)
                val model = viewModel as StarredViewModel
                val invalid = actionChanged or p3.changedInstance(model) or p3.changedInstance(msg)
                var onLongClick = p3.rememberedValue()
                if (invalid || onLongClick === Composer.Empty) {
                    onLongClick = ViewModelActionLambda(onAction, model, msg, 6)
                    p3.updateRememberedValue(onLongClick)
                }
                p3.endReplaceGroup()
                ConversationRows.StarredMessageItem(
                    msg,
                    onClick as () -> Unit,
                    onLongClick as () -> Unit,
                    p3,
                    8
                )
                p3.endReplaceGroup()
            }
        }
    }
}
