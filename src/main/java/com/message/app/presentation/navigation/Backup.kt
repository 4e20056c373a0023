package com.message.app.presentation.navigation

import kotlinx.serialization.Serializable

/**
 * Backup screen route.
 */
@Serializable
data object Backup
