/*
 * Fills a lazy list with search results from a ready search state: a contacts section, then a
 * messages section. Each section is added only when its list is non-empty. Each section is a keyed
 * header item followed by one item per element, whose key and row content are built by index from
 * that same list. The keyboard controller, colors and click handlers are forwarded into the
 * per-row content.
 */
package app.search

import base.Unit
import com.message.app.presentation.viewmodel.SearchViewModel
import collections2.ComposableLambda
import functions.Function1
import host.ScreenContext
import app.newmessage.ui.ListIndexAccessor
import app.chat.ui.DispatchingFunction1
import lambdas.SearchHeaderLambda
import lists.LazyListScope
import platform.SoftwareKeyboardController
import runtime.MutableState
import app.presentation.coroutines.ContactSearchReady
import app.presentation.coroutines.SearchUiState

class ContactListContent(
    @JvmField val state: SearchUiState,
    @JvmField val colors: ScreenContext,
    @JvmField val focusCallback: SoftwareKeyboardController,
    @JvmField val viewModel: SearchViewModel,
    @JvmField val onContactClick: Function1,
    @JvmField val onMessageClick: Function1,
    @JvmField val enabled: Boolean,
    @JvmField val queryState: MutableState
) : Function1 {

    override fun invoke(p1: Any?): Any? {
        val lazyListScope = p1 as LazyListScope
        // Any state other than ContactSearchReady makes this cast throw, so this must only run for
        // a ready state.
        val ready       =  state as ContactSearchReady
        val hasContacts =  ready.contacts.isNotEmpty()
        val contacts    =  ready.contacts
        val hasMessages =  ready.results.isNotEmpty()
        val messages    =  ready.results

        if (hasContacts) {
            LazyListScope.item(lazyListScope,"contacts-header",SectionHeaders.contacts,2)
            // The enabled flag is passed on as the rows' compact flag, so true gives every row an
            // empty modifier.
            lazyListScope.items(contacts.size,ListItemLambda(0, DispatchingFunction1(20), contacts),ListIndexAccessor(8, contacts),ComposableLambda(-632812321,ContactItemContent(contacts,colors,focusCallback,viewModel,onContactClick,onMessageClick,enabled), true))
        }
        if (hasMessages) {
            // The two headers use different string keys, so both sections can sit in the same
            // list.
            LazyListScope.item(lazyListScope,"messages-header",ComposableLambda(782610147,SearchHeaderLambda(state,5),true),2)
            lazyListScope.items(messages.size,ListItemLambda(1, DispatchingFunction1(21), messages),ListIndexAccessor(9, messages),ComposableLambda(-632812321,MessageItemContent(
                messages, colors, focusCallback, onMessageClick, enabled, queryState
            ), true))
        }
        return Unit.INSTANCE
    }
}
