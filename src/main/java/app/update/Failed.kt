/*
 * ProgressState variant with an optional UpdateInfo and an Int error resource id.
 */
package app.update

data class Failed(
    val info: UpdateInfo?,
    val errorRes: Int
) : ProgressState
