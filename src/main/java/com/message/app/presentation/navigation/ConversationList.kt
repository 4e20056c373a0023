package com.message.app.presentation.navigation

import kotlinx.serialization.Serializable

/**
 * Conversation list screen route.
 */
@Serializable
data object ConversationList
