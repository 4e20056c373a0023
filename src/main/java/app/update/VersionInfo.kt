package app.update

/**
 * The parsed version.json of the update server. sha256 and notes are null when blank or absent.
 */
data class VersionInfo(
    val version: String,
    val sha256: String?,
    val notes: String?,
    /** When the release notes take effect, an ISO-8601 instant. */
    val activatesAt: String? = null,
)
