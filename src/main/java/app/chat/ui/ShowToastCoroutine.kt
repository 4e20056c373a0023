package app.chat.ui

import android.content.Context
import app.render.R4
import com.message.app.R

/**
 * Shows a string resource as a message through [state].
 */
suspend fun showToastCoroutine(state: R4, context: Context) {
    // The text is looked up on each call, so it follows the context's current locale.
    R4.b(state, context.getString(R.string.just_now), null, 0)
}
