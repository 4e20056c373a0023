/*
 * Holds one link span: start and end offsets, the target and its kind.
 */
package app.chat.ui

data class LinkSpec(val start: Int, val end: Int, val uri: String, val kind: LinkKind)
