package app.prefs

/** The stored guardian sync settings; see SettingsStore.remoteSyncConfig. */
data class RemoteSyncConfig(
    val token: String,
    val lastVersion: Int,
    val lastSuccessMs: Long,
    val lastError: String?
)
