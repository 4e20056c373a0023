package app.chat

import Y3.r0_2
import app.viewmodel.AppSession
import b4.Y_2
import b4.s_2
import d3.MessageRepository
import w3.t_2

/**
 * UI state holder for the chat screen. Each mutable flow is paired with a
 * read-only view that observers read from.
 */
class ChatState(
    val appSession: AppSession,
    val messageRepository: MessageRepository,
    val conversationId: Long,
) {
    // Non-observable editing/sending state
    var pendingCount: Int = 0
    var currentJob: r0_2? = null

    // Observable UI state, each with its read-only view
    val draftText = s_2.c("")
    val draftTextFlow: Y_2<String> = Y_2(draftText)
    val uiState =
        s_2.c<t_2>(t_2.d)
    val uiStateFlow: Y_2<t_2> = Y_2(uiState)

    /**
     * Starts at 0, so observers see no progress before an upload begins.
     */
    val uploadProgress = s_2.c(0)
    val uploadProgressFlow: Y_2<Int> = Y_2(uploadProgress)
    /**
     * The search's scroll target. Starts as null, so nothing is scrolled when the screen opens.
     */
    val errorMessage = s_2.c<SearchScrollTarget?>(null)
    val errorMessageFlow: Y_2<SearchScrollTarget?> = Y_2(errorMessage)
    /**
     * Starts as null, so no action is pending when the screen opens.
     */
    val pendingAction = s_2.c<PendingAction?>(null)
    val pendingActionFlow: Y_2<PendingAction?> = Y_2(pendingAction)

    companion object
}
