/*
 * Waits for the first non-null mapped status of the download work. On completion it installs the
 * APK; errors become Failed, and any other status resets the state to SettingsKey.
 */
package app.update

import androidx.work.WorkManager
import kotlinx.coroutines.flow.first
import java.util.UUID

internal suspend fun UpdateManager.queryWorkInfo(workId: UUID, info: UpdateInfo?) {
    val wm = WorkManager.getInstance(context)
    // Wait for the download work to reach a final status.
    val status = wm.getWorkInfoByIdFlow(workId)
        .mapToUpdateInfo(info, this@queryWorkInfo)
        .first { it != null }
    state.value = when (status) {
        is DownloadComplete -> {
            // A failed install becomes Failed with a resource chosen by toErrorResource. Keeping
            // info lets startDownload retry from that Failed state.
            try {
                UpdateChecker.installApk(context, status.file)
                SettingsKey
            } catch (e: Exception) {
                Failed(info, UpdateChecker.toErrorResource(e))
            }
        }
        is ErrorResource -> Failed(info, status.errorRes)
        else -> SettingsKey
    }
}
