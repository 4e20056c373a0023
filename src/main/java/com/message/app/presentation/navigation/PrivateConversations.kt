package com.message.app.presentation.navigation

import kotlinx.serialization.Serializable

/**
 * Private conversations screen route.
 */
@Serializable
data object PrivateConversations
