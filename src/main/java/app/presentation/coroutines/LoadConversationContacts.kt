/*
 * Adds draft text and contact titles and photos to a list of conversations, leaving them in their
 * original order. Drafts are fetched once up front. Each conversation whose title looks
 * unresolved, or which has no photo, is then filled from the view model's shared contactNameCache
 * or from the contacts provider. Freshly resolved names are written back to that cache, so later
 * runs for the same recipients skip the provider lookup.
 */
package app.presentation.coroutines

import app.messages.Contact
import app.messages.Conversation
import com.message.app.presentation.viewmodel.ConversationListViewModel

/**
 * Coroutine for loading contact names, photos and draft text for conversations.
 */
class LoadConversationContacts(
    private val viewModel: ConversationListViewModel,
    private val conversations: List<Conversation>
) {
    suspend fun run(): List<Conversation> {
        // Get draft text for each conversation
        val draftMap = try {
            // If reading drafts fails, an empty map is used, so conversations are still returned,
            // just without drafts.
            viewModel.draftRepository.getAllDrafts()
        } catch (e: Exception) {
            emptyMap()
        }

        // The title counts as unresolved when it is blank or is just the recipient ids joined with
        // ", ".
        return conversations.map { conversation ->
            val draftText = draftMap[conversation.threadId]

            // Check if we need to load contact info
            val needsLoading =
                conversation.title.isBlank() ||
                        conversation.title == conversation.recipientIds.joinToString() ||
                        conversation.photoUri == null

            val updatedConversation = if (needsLoading) {
                // Check cache first
                val cacheKey =
                    conversation.recipientIds.sorted().joinToString("|")
                // Ids are sorted before joining, so the key does not depend on recipient order:
                // ids 5 and 3 in either order give the key 3|5.
                val cached = viewModel.contactNameCache[cacheKey]

                if (cached != null) {
                    // A cached entry with no photo keeps the conversation's existing photoUri.
                    conversation.copy(
                        title = cached.first,
                        photoUri = (cached.second ?: conversation.photoUri)
                    )
                } else {
                    val names = ArrayList<Contact>()
                    conversation.recipientIds.forEach { recipientId ->
                        viewModel.contactsProvider.getSenderAddress(recipientId)?.let{ names.add(it)}
                    }
                    // Contacts with no display name are dropped from the title, but the photo
                    // still comes from the first found contact, named or not.
                    val resolvedNames = names.mapNotNull{it.displayName}
                    val resolvedPhoto = names.firstOrNull()?.photoUri
                    // The result is cached only when at least one name was found, so fully
                    // unresolved recipients are looked up again on the next run.
                    if (resolvedNames.isNotEmpty()) {
                        val displayName = resolvedNames.joinToString(", ")
                        viewModel.contactNameCache[cacheKey] = Pair(displayName, resolvedPhoto)
                        conversation.copy(
                            title = displayName,
                            photoUri = resolvedPhoto ?: conversation.photoUri
                        )
                    } else {
                        conversation
                    }
                }
            } else {
                conversation
            }

            // Apply draft text if available
            if (draftText != null) {
                updatedConversation.copy(draftText = draftText)
            } else {
                updatedConversation
            }
        }
    }
}
