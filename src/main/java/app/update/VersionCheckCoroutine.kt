/*
 * Fetches the latest release and sets the state. It becomes Failed with a generic error when
 * nothing is fetched, Available when the release is newer than the installed version, and
 * SettingsKind otherwise.
 */
package app.update

import com.message.app.R

internal suspend fun UpdateManager.performCheck() {
    val currentVersion = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName
    } catch (_: Exception) { null } ?: "0.0.0"
    val result = updateChecker.fetchLatestRelease()
    state.value = when {
        result == null -> Failed(
            null,
            R.string.update_error_generic
        )

        UpdateChecker.isNewerVersion(
            result.version,
            currentVersion
        ) -> Available(
            UpdateInfo(
                result.version,
                currentVersion,
                result.sha256,
                result.notes
            )
        )

        else -> SettingsKind
    }
}
