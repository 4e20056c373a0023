/*
 * Serializable navigation route carrying the thread id of the chat.
 */
package com.message.app.presentation.navigation

import kotlinx.serialization.Serializable

@Serializable
data class Chat(val threadId: Long)
