package com.message.app.presentation.navigation

import kotlinx.serialization.Serializable

/**
 * Kid Mode blocked log screen route.
 */
@Serializable
data object KidModeBlockedLog
