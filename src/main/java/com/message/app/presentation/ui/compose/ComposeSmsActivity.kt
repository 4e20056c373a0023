/*
 * Turns an incoming intent into either an opened conversation or a new-message screen. onCreate
 * parses an sms-style URI from the intent data (not for send actions), falls back to body extras
 * for the text, keeps the first shared image stream, and reads a conversation shortcut id. From
 * these it either asks the injected opener to open an existing thread, asks it to open by
 * addresses, or sets Compose content with the new-message screen. That screen is wrapped in the
 * theme and the app lock gate, and nothing is drawn until the dark-theme setting has been read.
 */
package com.message.app.presentation.ui.compose

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.compose.runtime.produceState
import androidx.lifecycle.lifecycleScope
import app.newmessage.ui.ConversationOpener
import app.intent.streamList
import app.intent.streamUri
import app.lock.PinLockManager
import com.message.app.presentation.viewmodel.NewMessageViewModel
import app.newmessage.ui.ComposeSmsScreen
import app.prefs.SettingsStore
import androidx.fragment.app.FragmentActivity
import app.newmessage.ui.updateAppIcon
import app.lock.ui.AppLockGate
import app.ui.theme.AppTheme
import app.update.ParsedSmsUri
import app.update.SmsUriUtils
import app.update.TaskIconUpdater
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Entry point for share intents, SMS URIs and conversation shortcuts.
 */
@AndroidEntryPoint(FragmentActivity::class)
class ComposeSmsActivity : Hilt_ComposeSmsActivity() {

    val composeViewModel: NewMessageViewModel by viewModels()
    @Inject lateinit var conversationLoader: ConversationOpener
    @Inject lateinit var sessionStore: SettingsStore
    @Inject lateinit var navigator: TaskIconUpdater
    @Inject lateinit var settingsStore: PinLockManager

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        lifecycleScope.launch {

            updateAppIcon()
        }

        // Send and send-multiple intents carry their content in extras, so only other actions have
        // their data string parsed as a recipient URI.
        val isSourceSms = intent.action != Intent.ACTION_SEND && intent.action != Intent.ACTION_SEND_MULTIPLE
        val uri = if (isSourceSms) intent.dataString else null
        val parsed = run parse@{
            if (uri == null || uri.isBlank()) {
                return@parse ParsedSmsUri(recipients = emptyList(), body = null)
            }
            var data: String = uri
            val firstQuery = data.indexOf('?')
            // The colon is looked for only before the first '?', so one inside the query cannot
            // move the scheme boundary; for "sms:123?body=a:b" schemeEnd is 3 and the scheme is
            // "sms".
            val schemeEnd = (if (firstQuery >= 0) data.substring(0, firstQuery) else data).indexOf(':')
            val scheme = if (schemeEnd >= 0) data.substring(0, schemeEnd) else null
            if (scheme != null) {
                // The scheme is compared case-insensitively; when it matches, it is stripped, so
                // "sms:123?body=hi" leaves "123?body=hi".
                if (scheme.lowercase(Locale.ROOT) in SmsUriUtils.schemes) {
                    data = data.substring(schemeEnd + 1)
                } else if (scheme.isNotEmpty() && scheme[0] in SmsUriUtils.phoneChars) {
                    // A prefix made only of dialable characters yields no recipients.
                    if (scheme.all {
                            it in SmsUriUtils.phoneChars || it in '0'..'9' || it == '+' || it == '-' || it == '.'
                        }
                    ) {
                        return@parse ParsedSmsUri(recipients = emptyList(), body = null)
                    }
                }
            }
            val queryStart = data.indexOf('?')
            val addressPart = if (queryStart >= 0) data.substring(0, queryStart) else data
            val query = if (queryStart >= 0) data.substring(queryStart + 1) else ""
            // Both ',' and ';' separate recipients; each piece is decoded and trimmed and blank
            // pieces are dropped, so an address part "1,,2" yields ["1", "2"].
            val recipients = addressPart.split(',', ';')
                .map { SmsUriUtils.decode(it).trim() }
                .filter { !it.isBlank() }
            var body: String? = null
            if (query.isNotEmpty()) {
                for (param in query.split('&')) {
                    val eq = param.indexOf('=')
                    // eq > 0 skips parameters with no '=' and ones with an empty key such as "=x".
                    if (eq > 0) {
                        val key = param.substring(0, eq).lowercase(Locale.ROOT)
                        if (key != "body" && key != "text") continue
                        // A later "text" value overwrites an earlier one, but the loop stops at
                        // the first "body".
                        body = SmsUriUtils.decode(param.substring(eq + 1))
                        // "body" takes precedence over "text".
                        if (key == "body") break
                    }
                }
            }
            // A blank body becomes null so that the intent extras below can supply the text
            // instead.
            ParsedSmsUri(recipients = recipients, body = if (body == null || body.isBlank()) null else body)
        }
        // An empty recipient list joins to "", which the branch below treats as having no
        // addresses.
        val newAddresses = parsed.recipients.joinToString(",")
        // The text comes from the URI body first, then the "sms_body" extra, then EXTRA_TEXT, and
        // is otherwise empty.
        val newBody = parsed.body
            ?: intent.getStringExtra("sms_body")
            ?: intent.getStringExtra(Intent.EXTRA_TEXT)
            ?: ""
        // Only image MIME types are considered; for multiple streams just the first URI is kept,
        // and a missing or empty list gives null.
        val imageUri = if (intent.type?.startsWith("image/") == true) {
            when (intent.action) {
                Intent.ACTION_SEND -> {
                    // Below API 34 the untyped getter is used, and the safe cast turns a non-Uri
                    // parcelable into null.
                    if (Build.VERSION.SDK_INT >= 34) {
                        intent.streamUri()?.toString()
                    } else {
                        @Suppress("DEPRECATION")
                        (intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) as? Uri)?.toString()
                    }
                }

                Intent.ACTION_SEND_MULTIPLE -> {
                    val uris = if (Build.VERSION.SDK_INT >= 34) {
                        intent.streamList()
                    } else {
                        @Suppress("DEPRECATION")
                        intent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)
                    }
                    uris?.firstOrNull()?.toString()
                }

                else -> null
            }
        } else {
            null
        }

        // A shortcut id such as "conversation_42" gives 42; an id that is not all digits after the
        // prefix is removed gives null.
        val threadIdFromLongPress = intent.getStringExtra("android.intent.extra.shortcut.ID")
            ?.removePrefix("conversation_")
            ?.toLongOrNull()

        // A shortcut thread is opened only when no addresses were parsed; addresses without an
        // image open by address; every other case, including addresses with an image or no input
        // at all, shows the compose screen.
        when {
            newAddresses.isBlank() && threadIdFromLongPress != null -> {
                lifecycleScope.launch {
                    conversationLoader.openThread(
                        activity = this@ComposeSmsActivity,
                        threadId = threadIdFromLongPress,
                        sharedText = newBody,
                        imageUri = imageUri,
                    )
                }
            }

            !newAddresses.isBlank() && imageUri == null -> {
                lifecycleScope.launch {
                    conversationLoader.open(
                        activity = this@ComposeSmsActivity,
                        sharedText = newBody,
                        addresses = newAddresses,
                    )
                }
            }

            else -> setComposeContent(newAddresses, newBody, imageUri)
        }
    }

    @Composable
    fun ThemedContent(content: @Composable () -> Unit) {
        // Nothing is drawn until the theme setting has been read.
        val darkTheme = produceState<Boolean?>(initialValue = null) {
            // The state stays null until the first emission, so ThemedContent returns early and
            // draws nothing in the meantime.
            sessionStore.darkTheme.collect { value = it }
        }.value ?: return
        // Behind the app lock, as MainActivity's content.
        AppTheme(darkTheme) { AppLockGate(this, content = content) }
    }

    /**
     * The strings are only initial values for the screen, which works with the activity-scoped
     * view model.
     */
    fun setComposeContent(initialAddresses: String, initialBody: String, initialImageUri: String?) {
        setContent {
            ThemedContent {
                ComposeSmsScreen(
                    vm = composeViewModel,
                    initialAddresses = initialAddresses,
                    initialBody = initialBody,
                    initialImageUri = initialImageUri,
                )
            }
        }
    }
}
