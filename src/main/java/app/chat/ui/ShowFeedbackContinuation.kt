/*
 * Runs FeedbackResultTask with the context and message on Dispatchers.IO. It then shows a snackbar
 * message chosen from two string resources according to the Boolean result.
 */
package app.chat.ui

import android.content.Context
import app.render.R4
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShowFeedbackContinuation(
    val snackbar: R4,
    val context: Context,
    val message: String,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val result = withContext(Dispatchers.IO, FeedbackResultTask(context, message, null))
        // True selects 2131821318 and false selects 2131821317; a non-Boolean result throws on the
        // cast.
        val text = context.getString(if ((result as Boolean)) 2131821318 else 2131821317)
        R4.b(snackbar, text, null, 0, 14)
    }
}
