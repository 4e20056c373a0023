package com.message.app.presentation.navigation

import kotlinx.serialization.Serializable

/**
 * Quarantined conversations screen route.
 */
@Serializable
data object QuarantinedConversations
