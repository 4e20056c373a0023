package app.chat.ui

/**
 * Installs the gesture handler built by [sendBody] on [scope].
 */
suspend fun sendCoroutine(
    scope: K0.B_2,
    offsetState: u.d_2,
    appScope: d4.c_2,
    state: f0.a0_2,
    enabled: Boolean,
    secondarySource: u.d_2
) {
    // enabled is passed by value when the handler is built, so later changes are not seen by this
    // handler.
    z.c1_2.e(scope, sendBody(offsetState, appScope, state, enabled, secondarySource))
}
