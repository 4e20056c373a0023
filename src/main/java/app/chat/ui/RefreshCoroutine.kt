/*
 * Suspending callback that ignores its scope and calls action.b().
 */
package app.chat.ui

import app.render.H4

class RefreshCoroutine(
    @JvmField val action: H4,
) : suspend (Y3.x_2) -> Unit {
    override suspend fun invoke(scope: Y3.x_2) {
        action.b()
    }
}
