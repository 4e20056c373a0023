package com.message.app.presentation.navigation

import kotlinx.serialization.Serializable

/**
 * Archived conversations screen route.
 */
@Serializable
data object ArchivedConversations
