/*
 * Launches the stored action as a new job in the caller's scope.
 */
package app.render

import input.CoroutineScope
import launcher.launch

internal class StartJobCoroutine(private val action: () -> Unit) {
    suspend fun run(scope: CoroutineScope) {
        launch(scope = scope) {
            action()
        }
    }
}
