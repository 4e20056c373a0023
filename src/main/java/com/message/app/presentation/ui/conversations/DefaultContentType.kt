package com.message.app.presentation.ui.conversations

/** Content type for LazyColumn items; every item gets null. */
object DefaultContentType : (Any) -> Any? {
    /**
     * Returning null for every item gives all rows one content type, so any row's composition can
     * be reused for another.
     */
    override operator fun invoke(@Suppress("UNUSED_PARAMETER") item: Any): Any? = null
}
