/*
 * Singleton marker for a failed export, printed as "Failure".
 */
package app.presentation.coroutines

/** An export that saved no file. */
object ExportFailure : Marker {
    override fun toString(): String = "Failure"
}
