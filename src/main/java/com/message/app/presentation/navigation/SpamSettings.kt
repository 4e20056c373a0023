package com.message.app.presentation.navigation

import kotlinx.serialization.Serializable

/**
 * Spam settings screen route.
 */
@Serializable
data object SpamSettings
