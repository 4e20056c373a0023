package app.update

import androidx.work.WorkInfo
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The download work succeeded with this APK. */
data class DownloadComplete(val file: File)

/** The download work failed with this message. */
data class ErrorResource(val errorRes: Int)

/**
 * Maps the download work's status: while it runs, its progress is published as Downloading and
 * null is emitted; a finished work becomes DownloadComplete, ErrorResource or its final state.
 */
internal fun Flow<WorkInfo?>.mapToUpdateInfo(info: UpdateInfo?, manager: UpdateManager): Flow<Any?> = map { work ->
    when {
        work == null -> null
        work.state == WorkInfo.State.SUCCEEDED ->
            work.outputData.getString("apk_file")?.let { DownloadComplete(File(it)) } ?: work.state
        work.state == WorkInfo.State.FAILED -> ErrorResource(work.outputData.getInt("error_res", 0))
        work.state.isFinished -> work.state
        else -> {
            if (info != null) manager.state.value = Downloading(info, work.progress.getInt("progress", 0) / 100f)
            null
        }
    }
}
