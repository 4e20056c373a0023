/*
 * Loads the stored draft text for the view model's thread.
 */
package app.presentation.coroutines

import com.message.app.presentation.viewmodel.ChatViewModel

internal class DraftLoader(
    private val viewModel: ChatViewModel
) {
    suspend operator fun invoke() {
        val draft = viewModel.draftRepository.getDraftText(viewModel.threadId)
        // A draft the user has already edited locally is not overwritten, but completion is
        // flagged either way.
        if (!viewModel.draftMutatedLocally) {
            viewModel._draftText.value = draft
        }
        viewModel.draftLoadCompleted = true
    }
}
