/*
 * ProgressState variant that pairs an UpdateInfo with a Float progress value.
 */
package app.update

data class Downloading(
    val info: UpdateInfo,
    val progress: Float
) : ProgressState
