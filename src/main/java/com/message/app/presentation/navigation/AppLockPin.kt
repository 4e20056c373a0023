/*
 * Serializable route to the app-lock PIN screen; changePin defaults to false.
 */
package com.message.app.presentation.navigation

import kotlinx.serialization.Serializable

@Serializable
data class AppLockPin(val changePin: Boolean = false)
