/*
 * New-message state: full contact list, a separate filtered list, loading and sending flags,
 * optional error.
 */
package com.message.app.presentation.viewmodel

import app.messages.Contact

data class NewMessageUiState(
    val contacts: List<Contact> = emptyList(),
    val filteredContacts: List<Contact> = emptyList(),
    val isLoading: Boolean = true,
    val isSending: Boolean = false,
    val error: String? = null
)
