package com.message.app.presentation.navigation

import kotlinx.serialization.Serializable

/**
 * Route for the blocked conversations list.
 */
@Serializable
data object BlockedConversations
