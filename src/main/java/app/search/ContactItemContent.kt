/*
 * Renders one row of a lazy contact list from the item scope, row index, composer and change
 * flags. The row is skipped when neither scope nor index changed and the composer is skipping.
 * Otherwise it reads the contact at the index and takes its first detail. It then remembers a
 * click action keyed on every captured input, so the action is rebuilt only when one of them
 * changes. Finally it draws the row with that action and a modifier chosen by compact.
 */
package app.search

import app.ui.conversation.ConversationActionLambda
import androidx.compose.foundation.lazy.LazyItemScope
import base.Unit
import collections.CollectionUtils
import com.message.app.presentation.viewmodel.SearchViewModel
import common.ComponentsKt
import functions.Function0
import functions.Function1
import functions.Function4
import host.ScreenContext
import kotlin.jvm.internal.Lambda
import app.messages.Contact
import model.ContactDetail
import modifier.Modifier
import platform.SoftwareKeyboardController
import runtime.Composer
import runtime.ComposerImpl
import runtime.Composers

class ContactItemContent(
    @JvmField val items: List<*>,
    @JvmField val colors: ScreenContext,
    @JvmField val callback: SoftwareKeyboardController,
    @JvmField val viewModel: SearchViewModel,
    @JvmField val onClick: Function1,
    @JvmField val onLongClick: Function1,
    @JvmField val compact: Boolean,
) : Lambda<Any?>(4), Function4 {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val lazyItemScope = p1 as LazyItemScope?
        val index = (p2 as Number).toInt()
        val composer = p3 as Composer
        val flags = (p4 as Number).toInt()
        val changes = if ((flags and 6) == 0) (if ((composer as ComposerImpl).changed(lazyItemScope)) 4 else 2) or flags else flags
        // Scope adds 2 if unchanged or 4 if changed, and index adds 16 or 32. With flags 0x80 and
        // both unchanged the sum is 0x92, which masked by 0x93 equals 146, so the row may skip. A
        // changed index gives 0xA2, masked to 0x82, and the row recomposes.
        if (((if ((flags and 0x30) == 0) changes or (if ((composer as ComposerImpl).changedInt(index)) 32 else 16) else changes) and 0x93) == 146
            && (composer as ComposerImpl).isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            // The index comes from the lazy list and must lie within items. The element must be a
            // Contact or the cast throws.
            val contact = items[index] as Contact
            val impl = composer as ComposerImpl
            impl.startReplaceGroup(1249055402)
            val detail = CollectionUtils.first(contact.details) as ContactDetail
            impl.startReplaceGroup(-652436638)
            val invalid = impl.changed(colors) or impl.changed(callback)
            val viewModel = this.viewModel
            val invalidWithDetail = invalid or impl.changedInstance(viewModel) or impl.changed(detail)
            val onClick = this.onClick
            val invalidAll = invalidWithDetail or impl.changed(onClick) or impl.changed(onLongClick)
            var action = impl.rememberedValue()
            // Composers.EMPTY means nothing is remembered yet, so the first composition always
            // builds the action.
            if (invalidAll || action === Composers.EMPTY) {
                action = ConversationActionLambda(colors, callback, viewModel, detail, onClick, onLongClick, 1)
                impl.updateRememberedValue(action)
            }
            val onSelect = action as Function0
            // Closes the inner remember group first; the outer group opened above is closed after
            // the row is drawn, keeping starts and ends paired.
            impl.endGroup(false)
            ComponentsKt.ContactItem(contact, detail, onSelect, if (compact) Modifier.EMPTY else LazyItemScope.b(lazyItemScope), impl, 8)
            impl.endGroup(false)
        }
        return Unit.INSTANCE
    }
}
