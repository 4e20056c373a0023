package coroutines.dispatch

import kotlinx.coroutines.CoroutineDispatcher
import java.io.Closeable

/**
 * A coroutine dispatcher that can be closed.
 */
abstract class CloseableContextElement : CoroutineDispatcher(), Closeable
