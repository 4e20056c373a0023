package app.chat.ui

/**
 * Runs the suspending call on [first] and then the same call on [second].
 */
suspend fun dualCoroutine(
    first: u.d_2,
    second: u.d_2
) {
    // second.g() runs only after first.g() returns; if first.g() throws, second.g() is skipped.
    first.g()
    second.g()
}
