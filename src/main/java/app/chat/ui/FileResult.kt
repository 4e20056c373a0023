/*
 * Holds a File with a duration in milliseconds; toString prints it as Result(...) rather than
 * under the class name.
 */
package app.chat.ui

import java.io.File

data class FileResult(val file: File, val durationMs: Long) {
    override fun toString(): String = "Result(file=$file, durationMs=$durationMs)"
}
