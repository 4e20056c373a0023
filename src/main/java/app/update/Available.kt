/*
 * ProgressState variant that carries only an UpdateInfo.
 */
package app.update

data class Available(val info: UpdateInfo) : ProgressState
