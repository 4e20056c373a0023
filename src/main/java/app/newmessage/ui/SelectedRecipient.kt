package app.newmessage.ui

/**
 * A recipient picked on the new-message screen; the number keeps the format it was picked in.
 */
data class SelectedRecipient(val name: String, val number: String, val photoUri: String?)
