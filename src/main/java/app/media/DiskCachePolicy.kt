package app.media

import coil3.request.CachePolicy

/**
 * Disk-cache policy for an image of a stored message (a positive id or timestamp): cached. A key of
 * 0 or less is content not yet stored (a pending attachment), whose uri may change: not cached.
 */
fun diskCachePolicyFor(key: Long): CachePolicy = if (key > 0) CachePolicy.ENABLED else CachePolicy.DISABLED
