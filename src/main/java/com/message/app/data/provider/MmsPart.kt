/*
 * A closed set of MMS part kinds, so a when over MmsPart must handle all five: Text carries its
 * content inline, while the other four point to their data by uri, with a MIME type and a nullable
 * name.
 */
package com.message.app.data.provider

sealed class MmsPart {
    data class Text(val id: Long, val text: String) : MmsPart()
    data class Image(val id: Long, val uri: String, val mimeType: String, val name: String?) : MmsPart()
    data class Video(val id: Long, val uri: String, val mimeType: String, val name: String?) : MmsPart()
    data class Audio(val id: Long, val uri: String, val mimeType: String, val name: String?) : MmsPart()
    data class File(val id: Long, val uri: String, val mimeType: String, val name: String?) : MmsPart()
}
