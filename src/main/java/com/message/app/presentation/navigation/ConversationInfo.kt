/*
 * Serializable route carrying the thread id for the conversation info screen.
 */
package com.message.app.presentation.navigation

import kotlinx.serialization.Serializable

@Serializable
data class ConversationInfo(val threadId: Long)
