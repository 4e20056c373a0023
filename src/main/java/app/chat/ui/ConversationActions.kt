/*
 * Bundles six UI actions into one no-argument callback. Each public constructor records a mode
 * number and packs its arguments into seven untyped slots, and invoke casts those slots back
 * according to the mode. What a slot holds changes from mode to mode, so target, handler, scope,
 * state, context and extra must always be read together with the constructor that filled them.
 * Most modes give haptic feedback, update a Compose state and launch a coroutine on the given
 * scope; mode 5 touches only states and callbacks.
 */
package app.chat.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import app.conversation.query.ViewModelCallbackLambda
import app.gif.HapticFeedback
import app.newmessage.ui.submitRecipients
import app.recipients.RecipientSelection
import app.prefs.SettingsStore as AppPreferences
import app.render.RenderHost
import app.ui.conversation.ShowSelectionCountSnackbar
import app.ui.conversation.SnackbarActionEffect
import app.ui.conversation.UnmakePrivateSnackbarEffect
import coil3.d_2
import com.message.app.presentation.viewmodel.ConversationListViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Action callback whose behaviour is picked by [mode]; each public constructor fills the shared slots for one mode.
class ConversationActions private constructor(
    private val mode: Int,
    private val target: Any?,
    private val handler: Any?,
    private val scope: Any?,
    private val state: Any?,
    private val context: Any?,
    private val extra: Any?,
) : Function0<Unit> {

    /**
     * Mode 3: privateMode chooses which snackbar effect is launched, and onDone reaches only the
     * non-private branch.
     */
    constructor(scope: CoroutineScope, viewModel: ConversationListViewModel, privateMode: MutableState<Boolean>, prefs: AppPreferences, ctx: android.content.Context, onDone: () -> Unit) :
        this(3, viewModel, prefs, scope, privateMode, ctx, onDone)

    constructor(text: MutableState<String>, selection: RecipientSelection, haptics: HapticFeedback, scope: CoroutineScope, prefs: AppPreferences, ctx: Context) :
        this(2, haptics, selection, scope, text, ctx, prefs)

    /**
     * Mode 1: onResult and actionTarget are later combined into part of the completion handler for
     * the render job.
     */
    constructor(haptics: HapticFeedback, onResult: (Any?) -> Unit, actionTarget: ActionTarget, scope: CoroutineScope, host: RenderHost, onDismiss: () -> Unit) :
        this(1, haptics, onResult, scope, actionTarget, host, onDismiss)

    constructor(haptics: HapticFeedback, viewModel: ConversationListViewModel, scope: CoroutineScope, showDialog: MutableState<Boolean>, prefs: AppPreferences, ctx: Context) :
        this(4, haptics, viewModel, scope, showDialog, ctx, prefs)

    /**
     * Mode 0: name ends up in extra and is handed to CallbackTask together with onResult and ctx.
     */
    constructor(haptics: HapticFeedback, scope: CoroutineScope, showDialog: MutableState<Boolean>, onResult: (String) -> Unit, ctx: Context, name: String) :
        this(0, haptics, onResult, scope, showDialog, ctx, name)

    /**
     * Mode 5 puts MutableState values in the scope and context slots and the two callbacks in
     * target and handler, so the else branch casts scope and context to MutableState<String>
     * instead of CoroutineScope and Context.
     */
    constructor(format: String, onResult: (String) -> Unit, onDismiss: () -> Unit, selection: MutableState<Any?>, first: MutableState<String>, second: MutableState<String>) :
        this(5, onDismiss, onResult, first, selection, second, format)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // Each cast assumes the slot layout of the constructor that set mode; reading a slot with
        // the wrong type throws ClassCastException.
        when (mode) {
            // The dialog state is cleared before the task is launched, so the dialog hides at once
            // rather than after the task runs.
            0 -> {
                (target as HapticFeedback).performLight()
                (state as MutableState<Boolean>).value = false
                (scope as CoroutineScope).launch(block = CallbackTask(handler as (String) -> Unit, context as Context, extra as String))
            }
            1 -> {
                (target as HapticFeedback).performLight()
                // The value built here is not run now; it is passed on to the completion handler
                // attached below.
                val onFinished = d_2(11, handler as (Any?) -> Unit, state as ActionTarget)
                val job = (scope as CoroutineScope).launch(block = RenderHostTask(context as RenderHost))
                // invokeOnCompletion fires once the job ends, whether it completes, fails or is
                // cancelled, so the handler built from onDismiss and onFinished is reached after
                // the render task in every case.
                job.invokeOnCompletion(ViewModelCallbackLambda(10, extra as () -> Unit, onFinished))
            }
            2 -> {
                val text = state as MutableState<String>
                val value = text.value
                val value1 = text.value
                // The current text is read before the call and passed along with the state itself;
                // null fills the last parameter.
                submitRecipients(handler as RecipientSelection, target as HapticFeedback, scope as CoroutineScope, extra as AppPreferences, context as Context, text, value, value1, null)
            }
            3 -> {
                val isPrivate = (state as MutableState<Boolean>).value
                val prefs = handler as AppPreferences
                val ctx = context as Context
                // When private mode is on, makePrivateSelected runs on the calling thread before
                // the launch, and its result goes to the effect.
                if (!isPrivate) {
                    (scope as CoroutineScope).launch(block = SnackbarActionEffect(prefs, ctx, extra as () -> Unit))
                } else {
                    val viewModel = target as ConversationListViewModel
                    val selected = viewModel.makePrivateSelected()
                    (scope as CoroutineScope).launch(block = UnmakePrivateSnackbarEffect(prefs, ctx, selected, viewModel))
                }
            }
            4 -> {
                (state as MutableState<Boolean>).value = false
                (target as HapticFeedback).performHeavy()
                // The dialog is closed and heavy feedback given first; deleteSelected then runs
                // synchronously, and its return value is handed to the snackbar effect launched
                // next.
                val deleted = (handler as ConversationListViewModel).deleteSelected()
                (scope as CoroutineScope).launch(block = ShowSelectionCountSnackbar(extra as AppPreferences, context as Context, deleted))
            }
            else -> {
                (state as MutableState<Any?>).value = null
                (scope as MutableState<String>).value = ""
                (context as MutableState<String>).value = ""
                // The three fields are reset before either callback runs. Only the exact string
                // "json" reports an empty string through onResult; any other format calls
                // onDismiss instead.
                if ((extra as String) == "json") {
                    (handler as (String) -> Unit)("")
                } else {
                    (target as () -> Unit)()
                }
            }
        }
    }
}
