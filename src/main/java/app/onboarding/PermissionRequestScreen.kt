/*
 * Shows the onboarding permission step and drives its request flow. The request button launches
 * the system dialog for onboardingPermissions. The result callback re-checks each permission
 * itself, calls onGranted when all are held, and otherwise sets saved flags that move the UI
 * toward the app's settings page. openAppSettings builds the settings intent, and findActivity
 * unwraps the context to reach the Activity that the rationale check needs.
 */
package app.onboarding

import com.message.app.R
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Message
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/** The runtime permissions the onboarding asks for: reading and sending messages, and contacts. */
val onboardingPermissions = arrayOf(
    Manifest.permission.READ_SMS, Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS,
    Manifest.permission.READ_CONTACTS,
)

/**
 * Permission request step: icon, title and description, with a button that requests the permission
 * or, depending on the saved states, buttons that lead to the app's settings.
 */
@Composable
fun PermissionRequestScreen(onGranted: () -> Unit, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // Null when the context chain holds no Activity.
    val activity = context.findActivity()
    // Set after the first answer that left a permission missing: a link to settings shows beside
    // the request button.
    val showSettingsLink = rememberSaveable { mutableStateOf(false) }
    // Set when the system will no longer show the dialog (no permission wants a rationale): only
    // the settings button is left.
    val showSettingsButton = rememberSaveable { mutableStateOf(false) }
    // The callback ignores the result map and recomputes state with checkSelfPermission, so
    // permissions granted before this request also count.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        // Set before any check, so every answer flips it, even a full grant.
        showSettingsLink.value = true
        if (onboardingPermissions.all { p -> ContextCompat.checkSelfPermission(context, p) == PackageManager.PERMISSION_GRANTED }) {
            onGranted()
        } else if (activity != null &&
            onboardingPermissions.none { p -> ActivityCompat.shouldShowRequestPermissionRationale(activity, p) }
        ) {
            // A granted permission also reports no rationale, so only the missing ones decide. For
            // example, if READ_CONTACTS was permanently refused while the SMS permissions are
            // held, none returns true and the settings button appears. With a null activity this
            // branch is skipped, and only the link shows.
            showSettingsButton.value = true
        }
    }

    // Scrollable full-size box
    Box(modifier.fillMaxSize().verticalScroll(rememberScrollState()), contentAlignment = Alignment.Center) {
        // Padded column
        Column(
            Modifier.padding(horizontal = 32.dp, vertical = 24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The null content description marks the icon as decorative to accessibility services.
            Icon(Icons.AutoMirrored.Filled.Message, null, Modifier.size(48.dp), tint = MaterialTheme.colorScheme.onSurfaceVariant)
            Spacer(Modifier.height(16.dp))
            Text(stringResource(R.string.permission_request_title), textAlign = TextAlign.Center, style = MaterialTheme.typography.titleMedium)
            Spacer(Modifier.height(8.dp))
            Text(
                stringResource(if (showSettingsButton.value) R.string.permission_request_description_settings else R.string.permission_request_description),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium
            )
            Spacer(Modifier.height(16.dp))
            // Both flags are saved with rememberSaveable, so after rotation or process recreation
            // the screen returns to the same stage instead of offering the request button again.
            if (showSettingsButton.value) {
                // Variant 8 shows permission_button_settings. Only the settings route is offered
                // here, because the dialog would no longer appear.
                Button(onClick = { context.startActivity(openAppSettings(context)) }) { ButtonLabelContent.tonalButtonLabel203.Content() }
            } else {
                // Variant 9 shows permission_button_grant. Each tap relaunches the request for the
                // full array, including permissions already held.
                Button(onClick = { launcher.launch(onboardingPermissions) }) { ButtonLabelContent.tonalButtonLabel202.Content() }
                if (showSettingsLink.value) {
                    // Variant 10 takes the else branch, so this link shows the same string as the
                    // settings button.
                    TextButton(onClick = { context.startActivity(openAppSettings(context)) }) { ButtonLabelContent.textButtonLabel203.Content() }
                }
            }
        }
    }
}

/**
 * Builds an intent for this app's details page in system settings but does not start it; callers
 * pass it to startActivity. The URI uses the package scheme with the app's own package name.
 */
fun openAppSettings(context: Context): Intent {
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
    intent.data = Uri.fromParts("package", context.packageName, null)
    return intent
}

/**
 * Unwraps ContextWrapper layers through baseContext until it reaches an Activity. A context that
 * is neither an Activity nor a wrapper ends the walk with null.
 */
fun Context.findActivity(): Activity? {
    var context: Context = this
    while (context !is Activity) {
        if (context !is ContextWrapper) {
            return null
        }
        // Each step moves one layer inward, so the loop ends at an Activity or at the first
        // context that is not a wrapper.
        context = context.baseContext
    }
    return context
}
