package app.update

/**
 * The "what's new" text of a release: its version, notes and the instant they take effect.
 */
data class ReleaseNotes(
    val targetVersion: String,
    val body: String?,
    val activatesAt: String?,
)
