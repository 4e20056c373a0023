package com.message.app.presentation.navigation

import kotlinx.serialization.Serializable

/**
 * Privacy policy screen route.
 */
@Serializable
data object PrivacyPolicy
