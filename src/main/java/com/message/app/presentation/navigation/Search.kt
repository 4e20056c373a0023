package com.message.app.presentation.navigation

import kotlinx.serialization.Serializable

/**
 * Search screen route.
 */
@Serializable
data object Search
