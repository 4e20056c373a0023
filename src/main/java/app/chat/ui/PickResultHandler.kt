/*
 * Handles a callback value in one of two ways, fixed by which public constructor built the object.
 * Variant 0 takes a confirm flag and launches an action over a captured string; variant 1 takes an
 * import result and updates Compose states. Both constructors map their arguments onto the same
 * generic fields, so firstState, secondState and thirdState hold different states per variant.
 */
package app.chat.ui

import android.content.Context
import android.net.Uri
import app.render.R4
import app.gif.HapticFeedback
import app.presentation.coroutines.ImportFailure
import app.presentation.coroutines.ImportResult
import app.presentation.coroutines.ImportSuccess
import x4.ComposeDialogs

class PickResultHandler private constructor(
    val variant: Int,
    val valueState: f0.a0_2,
    val target: Any?,
    val firstState: f0.a0_2,
    val secondState: f0.a0_2,
    val thirdState: f0.a0_2,
    val resultState: f0.a0_2,
    val payload: Any?,
    val argument: Any?,
) : J3.c_2 {
    /**
     * Sets variant 0: target is the scope, firstState to thirdState are loading, success and
     * error, payload is the settings and argument is the context.
     */
    constructor(
        param: f0.a0_2,
        scope: Y3.x_2,
        loadingState: f0.a0_2,
        successState: f0.a0_2,
        errorState: f0.a0_2,
        resultState: f0.a0_2,
        settings: R4,
        context: Context
    ) : this(0, param, scope, loadingState, successState, errorState, resultState, settings, context)

    /**
     * Sets variant 1: target is the haptic feedback, valueState holds the URI, firstState to
     * thirdState are success, pending and error, payload is the URI and argument is its text.
     */
    constructor(
        rejectFeedback: HapticFeedback,
        selectedUri: Uri,
        uriText: String,
        uriState: f0.a0_2,
        successState: f0.a0_2,
        pendingState: f0.a0_2,
        errorState: f0.a0_2,
        resultState: f0.a0_2
    ) : this(1, uriState, rejectFeedback, successState, pendingState, errorState, resultState, selectedUri, uriText)

    override fun invoke(value: Any?): Any? {
        when (variant) {
            0 -> {
                val confirmed = value as Boolean
                // true with a null string does nothing. true with a string launches the action and
                // leaves the string set. false always clears the string.
                if (confirmed && (valueState.value as String?) != null) {
                    val capturedValue = valueState.value as String
                    val valueList = p3.s1_2.q(capturedValue)
                    ComposeDialogs.launchAction(
                        target as Y3.x_2,
                        firstState,
                        secondState,
                        thirdState,
                        resultState,
                        payload as R4,
                        argument as Context,
                        valueList
                    )
                }
                if (!confirmed) {
                    valueState.value = null
                }
                return v3.y_2.a
            }
            else -> {
                val importResult = value as ImportResult
                val isSuccess = importResult is ImportSuccess
                val selectedUri = payload as Uri
                // Success stores the URI and sets two flags. A failure counts only when S3.s_2.z0
                // accepts the URI text, and then stores the URI and sets the error flag. Any other
                // result, including a failure z0 rejects, goes to resultState.
                if (isSuccess) {
                    (target as HapticFeedback).reject()
                    valueState.value = selectedUri
                    firstState.value = true
                    secondState.value = true
                } else if (importResult is ImportFailure && S3.s_2.z0(argument as String)) {
                    valueState.value = selectedUri
                    thirdState.value = true
                } else {
                    resultState.value = importResult
                }
                return v3.y_2.a
            }
        }
    }
}
