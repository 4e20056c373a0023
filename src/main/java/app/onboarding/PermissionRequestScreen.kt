package app.onboarding

import P1.L_2

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Message
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

import app.render.C5
import app.render.D0_2
import app.render.F0_2
import app.render.S2_2
import app.render.l6
import app.render.m6
import app.render.w2_2

import f0.a0_2

import callbacks.ContextCallback
import callbacks.LauncherCallback
import callbacks.PermissionResultCallback
import callbacks.StateFactory

import restart.RestartCallback

/**
 * Permission request step: icon, title and description, with a button that requests the permission
 * or, depending on the saved states, buttons that lead to the app's settings.
 */
fun PermissionRequestScreen(onGranted: () -> Unit, modifier: r0.q_2?, composer: f0.m_2?, changed: Int) {
    val composerImpl = composer as f0.q_2
    composerImpl.W(1414424776)
    // Worked values with changed = 0: if h(onGranted) is true, dirty = 4 | 0x30 = 0x34, and 0x34 &
    // 0x13 = 16, so the content is drawn. If h(onGranted) is false, dirty = 0x32, which gives 18,
    // so the skip path may be taken.
    val dirty = (if ((changed and 6) == 0) (if (composerImpl.h(onGranted)) 4 else 2) or changed else changed) or 0x30
    val restartModifier: r0.q_2?
    if ((dirty and 0x13) == 18 && composerImpl.B()) {
        composerImpl.O()
        // On the skip path the caller's modifier is kept for RestartCallback. On the drawing path
        // restartModifier becomes companion.
        restartModifier = modifier
    } else {
        val companion = r0.n_2.d
        val context = composerImpl.k(AndroidCompositionLocals_androidKt.b) as Context
        // Null when the context chain holds no Activity. It is still passed to
        // PermissionResultCallback.
        val activity = context.findActivity()

        val linkInputs = arrayOf<Any?>()
        composerImpl.U(-1389535200)
        var linkInit = composerImpl.K()
        val empty = f0.l_2.a
        // A new StateFactory is built only when K() returns the f0.l_2.a marker, and that new
        // value is handed to e0.
        if (linkInit === empty) {
            linkInit = StateFactory(13)
            composerImpl.e0(linkInit)
        }
        val linkFactory = linkInit as () -> Any?
        composerImpl.p(false)
        val showSettingsLink = x4.d_2.t0(linkInputs, null, null, linkFactory, composerImpl, 3072, 6) as a0_2

        val buttonInputs = arrayOf<Any?>()
        composerImpl.U(-1389532896)
        var buttonInit = composerImpl.K()
        if (buttonInit === empty) {
            buttonInit = StateFactory(14)
            composerImpl.e0(buttonInit)
        }
        val buttonFactory = buttonInit as () -> Any?
        composerImpl.p(false)
        val showSettingsButton = x4.d_2.t0(buttonInputs, null, null, buttonFactory, composerImpl, 3072, 6) as a0_2

        val contract = L_2(4)
        composerImpl.U(-1389527691)
        // The result callback is rebuilt when either flag, context or activity reports a change,
        // or when (dirty & 0xe) == 4, the value set when h(onGranted) was true.
        val invalid = composerImpl.f(showSettingsLink) or composerImpl.h(context) or ((dirty and 0xe) == 4) or
                composerImpl.h(activity) or composerImpl.f(showSettingsButton)
        var resultHandler = composerImpl.K()
        if (invalid || resultHandler === empty) {
            val handler = PermissionResultCallback(context, onGranted, activity, showSettingsLink, showSettingsButton, 2)
            composerImpl.e0(handler)
            resultHandler = handler
        }
        val onResult = resultHandler as (Any?) -> Any?
        composerImpl.p(false)
        val launcher = t1.d_2.B(contract, onResult, composerImpl)

        // Scrollable full-size box
        val boxModifier = app.presentation.coroutines.R1.n(androidx.compose.foundation.layout.c_2.c, app.presentation.coroutines.R1.g(composerImpl))
        val boxPolicy = C.u_2.e(r0.b_2.h, false)
        val boxHash = composerImpl.P
        val boxLocals = composerImpl.m()
        val boxMaterialized = r0.a_2.d(composerImpl, boxModifier)
        val nodeFactory = Q0.j_2.b
        composerImpl.Y()
        if (composerImpl.O) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.h0()
        }
        val setMeasurePolicy = Q0.j_2.f
        f0.d_2.V(setMeasurePolicy, composerImpl, boxPolicy)
        val setLocals = Q0.j_2.e
        f0.d_2.V(setLocals, composerImpl, boxLocals)
        val setHash = Q0.j_2.g
        // The hash is written when O is set or when the stored value differs from boxHash.
        if (composerImpl.O || composerImpl.K() != boxHash) {
            s1.a_2.i(boxHash, composerImpl, boxHash, setHash)
        }
        val setModifier = Q0.j_2.d
        f0.d_2.V(setModifier, composerImpl, boxMaterialized)

        // Padded column
        val columnModifier = androidx.compose.foundation.layout.a_2.k(companion, 32f, 24f)
        val horizontalAlignment = r0.b_2.q
        val verticalArrangement = C.n_2.c
        val columnPolicy = C.D_2.a(verticalArrangement, horizontalAlignment, composerImpl, 48)
        val columnHash = composerImpl.P
        val columnLocals = composerImpl.m()
        val columnMaterialized = r0.a_2.d(composerImpl, columnModifier)
        composerImpl.Y()
        if (composerImpl.O) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.h0()
        }
        // Same setters as the box, in the same order: measure policy, locals, hash, modifier.
        f0.d_2.V(setMeasurePolicy, composerImpl, columnPolicy)
        f0.d_2.V(setLocals, composerImpl, columnLocals)
        if (composerImpl.O || composerImpl.K() != columnHash) {
            s1.a_2.i(columnHash, composerImpl, columnHash, setHash)
        }
        f0.d_2.V(setModifier, composerImpl, columnMaterialized)

        val message = Icons.AutoMirrored.Filled.Message
        val iconModifier = androidx.compose.foundation.layout.c_2.o(companion, 48f)
        val colorScheme = F0_2.a
        val tint = (composerImpl.k(colorScheme) as D0_2).s
        restartModifier = companion
        w2_2.a(message, null, iconModifier, tint, composerImpl, 432, 0)
        val gap = 16f
        C.f_2.b(composerImpl, androidx.compose.foundation.layout.c_2.g(companion, gap))
        val title = L_2.d0(composerImpl, 2131821204)
        val typography = m6.a
        val titleStyle = (composerImpl.k(typography) as l6).h
        C5.b(title, null, 0L, 0L, null, null, null, 0L, null, k1.i_2(3), 0L, 0, false, 0, 0, null, titleStyle, composerImpl, 0, 0,
            65022)
        C.f_2.b(composerImpl, androidx.compose.foundation.layout.c_2.g(companion, 8f))
        // One flag, showSettingsButton, picks both this text and which button appears below.
        val description = L_2.d0(composerImpl, if (showSettingsButton.value as Boolean) 2131821201 else 2131821200)
        val bodyStyle = (composerImpl.k(typography) as l6).k
        C5.b(description, null, (composerImpl.k(colorScheme) as D0_2).s, 0L, null, null, null, 0L, null, k1.i_2(3), 0L, 0, false, 0, 0,
            null, bodyStyle, composerImpl, 0, 0, 65018)
        C.f_2.b(composerImpl, androidx.compose.foundation.layout.c_2.g(companion, gap))
        // While showSettingsButton is true, only the settings button is shown and showSettingsLink
        // is ignored. The link can appear only beside the request button.
        if (showSettingsButton.value as Boolean) {
            composerImpl.U(-1133221958)
            composerImpl.U(-1006385562)
            val contextChanged = composerImpl.h(context)
            var onClick = composerImpl.K()
            if (contextChanged || onClick === empty) {
                onClick = ContextCallback(context, 3)
                composerImpl.e0(onClick)
            }
            val onSettingsClick = onClick as () -> Unit
            composerImpl.p(false)
            S2_2.f(onSettingsClick, null, false, null, null, null, null, null, null, OnboardingButtonContents.settingsButtonContent,
                composerImpl, 805306368)
            composerImpl.p(false)
        } else {
            composerImpl.U(-1132855662)
            composerImpl.U(-1006374157)
            val launcherChanged = composerImpl.h(launcher)
            var onClick = composerImpl.K()
            if (launcherChanged || onClick === empty) {
                onClick = LauncherCallback(launcher, 3)
                composerImpl.e0(onClick)
            }
            val onRequestClick = onClick as () -> Unit
            composerImpl.p(false)
            S2_2.f(onRequestClick, null, false, null, null, null, null, null, null, OnboardingButtonContents.requestButtonContent,
                composerImpl, 805306368)
            if (showSettingsLink.value as Boolean) {
                composerImpl.U(-1006366890)
                val contextChanged = composerImpl.h(context)
                var onLinkClick = composerImpl.K()
                if (contextChanged || onLinkClick === empty) {
                    onLinkClick = ContextCallback(context, 4)
                    composerImpl.e0(onLinkClick)
                }
                val onSettingsLinkClick = onLinkClick as () -> Unit
                composerImpl.p(false)
                S2_2.l(onSettingsLinkClick, null, false, null, null, null, null, null, null,
                    OnboardingButtonContents.settingsLinkContent, composerImpl, 805306368, 510)
            }
            composerImpl.p(false)
        }
        // Two p(true) calls, one for the column and then one for the box, matching the two node
        // blocks opened above.
        composerImpl.p(true)
        composerImpl.p(true)
    }
    // When t() returns null, no RestartCallback is attached.
    val scope = composerImpl.t()
    if (scope != null) {
        scope.d = RestartCallback(onGranted, changed, 4, restartModifier)
    }
}

/**
 * Only builds the intent; the caller must start it. The data URI has the form
 * "package:<packageName>" for this app's own package.
 */
fun openAppSettings(context: Context): Intent {
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
    intent.data = Uri.fromParts("package", context.packageName, null)
    return intent
}

fun Context.findActivity(): Activity? {
    var context: Context = this
    // Activity is itself a ContextWrapper, so this test must come before the wrapper test.
    // Otherwise unwrapping would step past the Activity.
    while (context !is Activity) {
        if (context !is ContextWrapper) {
            // A context that is neither an Activity nor a wrapper ends the search with null.
            return null
        }
        context = context.baseContext
    }
    return context
}
