/*
 * Suspends until the wrapped refresher's refresh call completes.
 */
package app.gif

import app.render.Refresher

class RefreshCollector(
    private val refresher: Refresher
) {
    suspend fun collect() {
        refresher.refresh()
    }
}
