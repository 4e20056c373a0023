/*
 * Renders one row of the message search results in a lazy list, using the same skip rule as the
 * contact rows. A row whose scope and index are unchanged may be skipped while the composer is
 * skipping. Otherwise it reads the message at the index along with the current query. It remembers
 * a click action keyed on the colors, keyboard controller, click handler and message. It then
 * draws the result row with the query.
 */
package app.search

import androidx.compose.foundation.lazy.LazyItemScope
import base.Unit
import common.ComponentsKt
import functions.Function0
import functions.Function1
import functions.Function4
import host.ScreenContext
import kotlin.jvm.internal.Lambda
import app.messages.Message
import modifier.Modifier
import platform.SoftwareKeyboardController
import runtime.Composer
import runtime.ComposerImpl
import runtime.Composers
import runtime.MutableState
import state.QueryState

class MessageItemContent(
    @JvmField val items: List<*>,
    @JvmField val colors: ScreenContext,
    @JvmField val callback: SoftwareKeyboardController,
    @JvmField val onClick: Function1,
    @JvmField val compact: Boolean,
    @JvmField val queryState: MutableState
) : Lambda<Any?>(4), Function4 {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val lazyItemScope = p1 as LazyItemScope?
        val index = (p2 as Number).toInt()
        val composer = p3 as Composer
        val flags = (p4 as Number).toInt()
        val changes = if ((flags and 6) == 0) (if ((composer as ComposerImpl).changed(lazyItemScope)) 4 else 2) or flags else flags
        // Unchanged scope and index add 2 and 16; with flags 0x80 that gives 0x92, which masked by
        // 0x93 equals 146 and allows skipping.
        if (((if ((flags and 0x30) == 0) changes or (if ((composer as ComposerImpl).changedInt(index)) 32 else 16) else changes) and 0x93) == 146
            && (composer as ComposerImpl).isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val message = items[index] as Message
            val impl = composer as ComposerImpl
            impl.startReplaceGroup(1250855820)
            // Reading the query state during composition ties this row to it. A new query
            // recomposes the row even though the query is not a key of the remembered action.
            val query = (queryState.getValue() as QueryState).query
            impl.startReplaceGroup(-652380911)
            val colors = this.colors
            val changedColors = impl.changed(colors)
            val callback = this.callback
            val invalid = changedColors or impl.changed(callback)
            val onClick = this.onClick
            val invalidAll = invalid or impl.changed(onClick) or impl.changedInstance(message)
            var action = impl.rememberedValue()
            if (invalidAll || action === Composers.EMPTY) {
                action = MessageClickAction(colors, callback, onClick, message)
                impl.updateRememberedValue(action)
            }
            val onSelect = action as Function0
            impl.endGroup(false)
            ComponentsKt.MessageResultItem(message, query, onSelect, if (compact) Modifier.EMPTY else LazyItemScope.b(lazyItemScope), impl, 8)
            impl.endGroup(false)
        }
        return Unit.INSTANCE
    }
}
