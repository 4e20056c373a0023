package app.presentation.coroutines

import app.conversation.LinkPreviewRepository2
import app.conversation.ResetThreadJob
import com.message.app.presentation.viewmodel.TrashViewModel
import kotlinx.coroutines.withContext

suspend fun TrashViewModel.loadTrash(id: Long) {
    // This cast throws ClassCastException unless messageRepository is a LinkPreviewRepository2.
    val repo = messageRepository as LinkPreviewRepository2
    // Runs the repository's job on its own dispatcher, then refreshes the trash list
    withContext(repo.dispatcher, ResetThreadJob(repo, id))
    // The reload waits until the job has finished.
    reload()
}
