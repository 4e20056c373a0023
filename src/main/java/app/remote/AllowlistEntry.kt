/*
 * Holds one allowed number with its label, built from synced contacts.
 */
package app.remote

data class AllowlistEntry(
    val number: String,
    val label: String,
)
