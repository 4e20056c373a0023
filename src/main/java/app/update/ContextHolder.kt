/*
 * Wraps an Android Context so that other classes can share one reference to it.
 */
package app.update

import android.content.Context

class ContextHolder(val context: Context) {
    private companion object
}
