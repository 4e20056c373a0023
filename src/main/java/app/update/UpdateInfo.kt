package app.update

/**
 * An update newer than the installed version, as offered to the user.
 */
data class UpdateInfo(
    val version: String,
    val currentVersion: String,
    val sha256: String?,
    val changelogText: String?
)
