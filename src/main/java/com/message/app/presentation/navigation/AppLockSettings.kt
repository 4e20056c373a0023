package com.message.app.presentation.navigation

import kotlinx.serialization.Serializable

/**
 * App lock settings screen route.
 */
@Serializable
data object AppLockSettings
