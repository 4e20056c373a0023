package com.message.app.presentation.navigation

import kotlinx.serialization.Serializable

/**
 * Kid Mode settings screen route.
 */
@Serializable
data object KidModeSettings
