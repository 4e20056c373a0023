/*
 * Serializable route whose forward body and initial address both default to null.
 */
package com.message.app.presentation.navigation

import kotlinx.serialization.Serializable

@Serializable
data class NewMessage(
    val forwardBody: String? = null,
    val initialAddress: String? = null
)
