package com.message.app.presentation.navigation

import kotlinx.serialization.Serializable

/**
 * Appearance settings screen route.
 */
@Serializable
data object Appearance
