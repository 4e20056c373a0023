package com.message.app.presentation.navigation

import kotlinx.serialization.Serializable

/**
 * Settings screen route.
 */
@Serializable
data object Settings
