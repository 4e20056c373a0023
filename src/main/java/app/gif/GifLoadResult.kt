package app.gif

/**
 * What GifSearchFetcher returns for one page: the parsed GIFs, or the string id of the error to
 * show (generic, or the one for HTTP 503).
 */
class GifLoadSuccess(val items: List<GifResult>)

class GifLoadError(val error: Int)
