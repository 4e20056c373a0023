/*
 * Three orderings a conversation list can take: recent, unread first, alphabetical.
 */
package com.message.app.presentation.viewmodel

enum class ConversationSortOrder { Recent, UnreadFirst, Alphabetical }
