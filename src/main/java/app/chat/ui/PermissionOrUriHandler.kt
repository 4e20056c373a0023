package app.chat.ui

import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import app.render.R4
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Callback with three modes: 0 passes picked URIs on as strings, 1 launches the import of the
 * given items, any other kind refreshes the permission states and then calls [onDone].
 */
class PermissionOrUriHandler(
    private val kind: Int,
    private val uris: Any,
    private val onDone: Any,
    private val context: Context,
    private val hasContactsState: MutableState<Boolean?>,
    private val hasPhoneState: MutableState<Boolean?>,
    private val hasPhoneStateState: MutableState<Boolean?>,
    private val hasNotificationState: MutableState<Boolean?>,
) : Function1<Any?, Unit> {

    /**
     * Always builds mode 0, with the scope stored in the uris slot and the R4 in onDone.
     */
    constructor(
        scope: CoroutineScope,
        hasContactsState: MutableState<Boolean?>,
        hasPhoneState: MutableState<Boolean?>,
        hasPhoneStateState: MutableState<Boolean?>,
        hasNotificationState: MutableState<Boolean?>,
        onDone: R4,
        context: Context,
    ) : this(0, scope, onDone, context, hasContactsState, hasPhoneState, hasPhoneStateState, hasNotificationState)

    /**
     * The casts are unchecked. A value or stored field of the wrong type for kind throws
     * ClassCastException.
     */
    override operator fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val list = value as List<Uri>
                val uriStrings = list.map { it.toString() }
                handlePickedUris(uris as CoroutineScope, hasContactsState, hasPhoneState, hasPhoneStateState, hasNotificationState, onDone as R4, context, uriStrings)
            }
            1 -> {
                // The import runs in the stored scope, so it is cancelled along with that scope.
                val uris2 = value as List<*>
                (uris as CoroutineScope).launch(block = ImportUrisCoroutine(onDone as R4, context, uris2, uris, hasContactsState, hasPhoneState, hasPhoneStateState, hasNotificationState))
            }
            else -> {
                val permissions = uris as List<String>
                // An empty list counts as granted. 0 is PERMISSION_GRANTED, so every listed
                // permission must be held.
                val contactsGranted = permissions.isEmpty() || permissions.all { ContextCompat.checkSelfPermission(context, it) == 0 }
                hasContactsState.value = contactsGranted
                hasPhoneState.value = ContextCompat.checkSelfPermission(context, "android.permission.READ_CONTACTS") == 0
                hasPhoneStateState.value = ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") == 0
                // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices
                // are treated as granted.
                hasNotificationState.value = Build.VERSION.SDK_INT < 33 || ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == 0
                (onDone as kotlin.jvm.functions.Function0<kotlin.Unit>).invoke()
            }
        }
    }
}
