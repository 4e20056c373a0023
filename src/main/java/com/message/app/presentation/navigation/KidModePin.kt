/*
 * Serializable route to the kid-mode PIN screen; changePin defaults to false.
 */
package com.message.app.presentation.navigation

import kotlinx.serialization.Serializable

@Serializable
data class KidModePin(val changePin: Boolean = false)
