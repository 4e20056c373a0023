package com.message.app.presentation.navigation

import kotlinx.serialization.Serializable

/**
 * Scheduled messages screen route.
 */
@Serializable
data object ScheduledMessages
