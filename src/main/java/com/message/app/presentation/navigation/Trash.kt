package com.message.app.presentation.navigation

import kotlinx.serialization.Serializable

/**
 * Trash screen route.
 */
@Serializable
data object Trash
