/*
 * Compares the installed version name with the update checker's result and publishes Available
 * only while the state is still SettingsKey. An unreadable version or no update leaves the state
 * unchanged.
 */
package app.update

internal suspend fun UpdateManager.updateCheck() {
    val currentVersion = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName
    } catch (_: Exception) { null } ?: return
    val info = updateChecker.checkForUpdate(context, currentVersion, false) ?: return
    state.compareAndSet(SettingsKey, Available(info))
}
