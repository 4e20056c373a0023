package com.message.app.presentation.navigation

import kotlinx.serialization.Serializable

/**
 * Starred messages screen route.
 */
@Serializable
data object Starred
