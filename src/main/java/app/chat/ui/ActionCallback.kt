/*
 * A single callback handles three unrelated UI results, picking its branch by kind and casting its
 * generic fields to whatever that branch needs. Kind 0 takes a scheduled message: it dismisses the
 * sheet, asks the chat view model to send the message now and launches a snackbar coroutine. Kind
 * 1 checks whether the app holds the default SMS role and records the outcome on the onboarding
 * view model. Any other kind handles the result of a permission request. The fields must hold the
 * types the chosen kind casts to, or a cast in invoke fails.
 */
package app.chat.ui

import android.app.Activity
import android.app.role.RoleManager
import android.content.Context
import android.os.Build
import android.provider.Telephony
import com.message.app.data.local.entity.ScheduledMessageEntity
import com.message.app.presentation.viewmodel.ChatViewModel
import com.message.app.presentation.viewmodel.OnboardingViewModel
import compat.RoleManagerCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import material.SnackbarHostState
import onboarding.PermissionsHelper
import runtime.MutableState
import schedule.SheetController
import app.presentation.coroutines.PermissionChecker

class ActionCallback : Function1<Any?, Unit> {
    val kind: Int
    val context: Context
    val onResult: Any?
    val target: Any?
    val resultState: Any?
    val flagState: Any?

    constructor(
        context: Context,
        onResult: Any?,
        target: Any?,
        resultState: MutableState<*>,
        flagState: MutableState<*>,
        kind: Int,
    ) {
        this.kind = kind
        this.context = context
        this.onResult = onResult
        this.target = target
        this.resultState = resultState
        this.flagState = flagState
    }

    /**
     * Kind-0 form: the sheet, view model, scope and snackbar host are stored in onResult, target,
     * resultState and flagState, which invoke later casts back.
     */
    constructor(
        sheet: SheetController,
        viewModel: ChatViewModel,
        scope: CoroutineScope,
        snackbarHostState: SnackbarHostState,
        context: Context,
    ) {
        kind = 0
        onResult = sheet
        target = viewModel
        resultState = scope
        flagState = snackbarHostState
        this.context = context
    }

    override fun invoke(p1: Any?): Unit {
        when (kind) {
            0 -> {
                val entity = p1 as ScheduledMessageEntity
                (onResult as SheetController).dismiss()
                (target as ChatViewModel).sendScheduledNow(entity.messageId)
                val coroutineBody = ScheduledNowBlock(flagState as SnackbarHostState, context, null)
                (resultState as CoroutineScope).launch(block = coroutineBody)
                return Unit
            }
            1 -> {
                val ctx = context
                // RoleManager exists from API 29 on. Older releases instead compare the default
                // SMS package with this app's package name. A null RoleManager counts as the role
                // not being held.
                val roleHeld: Boolean = if (Build.VERSION.SDK_INT >= 29) {
                    val roleManager =
                        ctx.getSystemService(RoleManager::class.java)
                    roleManager != null && RoleManagerCompat.isSmsRoleHeld(roleManager)
                } else {
                    Telephony.Sms.getDefaultSmsPackage(ctx) == ctx.packageName
                }
                (resultState as MutableState<Any?>).value = roleHeld
                val onboarding = onResult as OnboardingViewModel
                if (roleHeld) {
                    onboarding.recordDefaultSmsRoleHeld()
                    (target as Function0<*>).invoke()
                } else {
                    // On denial, target is never called and flagState is raised instead.
                    onboarding.recordDefaultSmsPromptDenied()
                    (flagState as MutableState<Any?>).value = true
                }
                return Unit
            }
            else -> {
                (resultState as MutableState<Any?>).value = true
                val perms = PermissionsHelper.permissions
                // resultState is always set to true first. If any permission is still missing,
                // onResult runs. Otherwise a null activity ends the branch with nothing more done.
                if (!PermissionsHelper.hasAll(context)) {
                    (onResult as Function0<*>).invoke()
                } else {
                    val activity = target as Activity?
                    if (activity != null) {
                        val permissionList = PermissionsHelper.permissions
                        // Stop when any permission still warrants a rationale
                        var rationaleShown = false
                        if (permissionList.isEmpty().not()) {
                            val iterator = permissionList.iterator()
                            while (iterator.hasNext()) {
                                if (PermissionChecker.shouldShowRationale(activity, iterator.next() as String)) {
                                    rationaleShown = true
                                    break
                                }
                            }
                        }
                        // One permission that needs a rationale (for example the second of two)
                        // breaks the loop and returns with flagState unchanged. flagState becomes
                        // true only when no permission asks for a rationale.
                        if (rationaleShown) return Unit
                        (flagState as MutableState<Any?>).value = true
                    }
                }
                return Unit
            }
        }
    }
}
