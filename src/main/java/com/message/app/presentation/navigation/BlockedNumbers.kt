package com.message.app.presentation.navigation

import kotlinx.serialization.Serializable

/**
 * Blocked numbers screen route.
 */
@Serializable
data object BlockedNumbers
