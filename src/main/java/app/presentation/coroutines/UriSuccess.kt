/*
 * Immutable result holding a Uri, a file name and an encrypted flag, marked as Marker; toString
 * labels it Success.
 */
package app.presentation.coroutines

import android.net.Uri

data class UriSuccess(
	val uri: Uri,
	val filename: String,
	val encrypted: Boolean
) : Marker {
	override fun toString(): String = "Success(uri=$uri, filename=$filename, encrypted=$encrypted)"
}
