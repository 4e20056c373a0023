/*
 * Acts as a one-argument callback whose behavior depends on kind. Kind 0 records threadId as the
 * open thread, notifies the view model and returns a ThreadPauseResult. Every other kind fills a
 * grid scope with the items of GridEntries.list.
 */
package app.chat.ui

import com.message.app.presentation.viewmodel.ChatViewModel

class ChatLifecycleEffect(
    val viewModel: Any,
    val kind: Int,
    val threadId: Long
) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val e = threadId
                val f = viewModel as ChatViewModel
                val effectScope = o as T1.j_2
                // This is set before onThreadResumed is called, so the static thread id already
                // holds the new value during that call.
                app.sms.OpenThread.threadId = e
                f.onThreadResumed()
                return ThreadPauseResult(effectScope, e)
            }
            else -> {
                val gridScope = o as E.i_2
                val keyLambda = GridLambdas(24)
                val entries = app.settings.screen.GridEntries.list
                val size = entries.size
                val keys = app.search.ListItemLambda(3, keyLambda, entries)
                val contentTypes = app.newmessage.ui.ListIndexAccessor(10, entries)
                // In this branch viewModel must be a function, or the cast throws
                // ClassCastException.
                val content = app.settings.screen.CheckableItemContent(entries, threadId, viewModel as (Any?) -> Any?)
                gridScope.n(size, keys, null, contentTypes, n0.a_2(699646206, content, true))
                return Unit
            }
        }
    }
}
