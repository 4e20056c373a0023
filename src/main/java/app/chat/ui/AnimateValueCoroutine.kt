package app.chat.ui

import x0.c_2

/**
 * Sets [state] to [value], then sets [animation] to the value packed in [packedValue].
 */
suspend fun animateValueCoroutine(state: u.d_2, value: Float, animation: u.d_2, packedValue: Long) {
    // state is set before animation.
    state.f(value)
    // The packed Long is wrapped without being unpacked here.
    val c = c_2(packedValue)
    animation.f(c)
}
