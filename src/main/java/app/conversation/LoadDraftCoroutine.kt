/*
 * Returns the repository's link preview result for the stored URL.
 */
package app.conversation

import kotlinx.coroutines.CoroutineScope

class LoadDraftCoroutine(
    private val repository: LinkPreviewRepository,
    private val url: String
) {
    suspend fun run(scope: CoroutineScope) = repository.loadLinkPreview(url)
}
