/*
 * Resolves a list of picked URIs on the IO dispatcher, then acts on what came back. A non-empty
 * result is passed as strings to DialogsImport.importDialog, together with the scope, the four
 * dialog states, the snackbar host and the context. An empty result shows a snackbar asking the
 * user to select a backup first. create passes every captured value on to each new run.
 */
package app.chat.ui

import android.content.Context
import android.net.Uri
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.chat.ui.DialogsImport
import com.message.app.R
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImportUrisCoroutine(private val state: SnackbarHostState, private val context: Context, private val uris: List<Uri?>, private val scope: CoroutineScope, private val statePrimary: MutableState<Boolean>, private val stateSecondary: MutableState<Uri?>, private val stateThird: MutableState<String?>, private val stateFourth: MutableState<Boolean>, completion: Continuation<*>?) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ImportUrisCoroutine(state, context, uris, scope, statePrimary, stateSecondary, stateThird, stateFourth, completion)
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        return (create(scope, completion) as ImportUrisCoroutine).invokeSuspend(Unit)
    }

    override suspend fun invokeSuspend(result: Any?): Any {
        // withContext suspends until ResolveUrisCoroutine finishes on the IO pool, so the branch
        // below runs back on the caller's dispatcher. The result is cast to a plain list, and its
        // elements are cast one by one below.
        val resultUris = withContext(Dispatchers.IO, ResolveUrisCoroutine(uris, context, null)) as List<*>
        if (resultUris.isNotEmpty()) {
            // Each resolved Uri is turned into its string form, because importDialog takes a list
            // of strings.
            val converted = resultUris.map { (it as Uri).toString() }
            DialogsImport.importDialog(scope, statePrimary, stateSecondary, stateThird, stateFourth, state, context,
                converted
            )
        } else {
            state.showSnackbar(
                context.getString(R.string.msg_select_backup_first)
            )
        }
        return Unit
    }
}
