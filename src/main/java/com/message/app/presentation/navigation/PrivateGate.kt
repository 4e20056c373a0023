package com.message.app.presentation.navigation

import kotlinx.serialization.Serializable

/**
 * Private gate screen route.
 */
@Serializable
data object PrivateGate
