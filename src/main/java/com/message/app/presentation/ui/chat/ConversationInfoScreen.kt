package com.message.app.presentation.ui.chat

import android.app.Activity
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.message.app.R
import com.message.app.presentation.viewmodel.ChatViewModel

/**
 * Details of one conversation: its name and number, and the mute, block and notification sound
 * entries.
 *
 * The plainest form of the decompiled details body (app/chat/ui/ChatScreenContent2.kt: title,
 * subtitle, full-width buttons; block in the error colour unless blocked). The sound picker intent
 * is app/lambdas/ViewActionTask.java's case 4, its result handling app/chat/ui/ChatActionHandler.kt's
 * kind 1; the block toggle is ViewActionTask's case 5.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConversationInfoScreen(
    threadId: Long,
    onBack: () -> Unit,
    viewModel: ChatViewModel = hiltViewModel(),
) {
    val uiState by viewModel.uiState.collectAsState()
    val knownContacts by viewModel.knownContacts.collectAsState()
    val conversation = uiState.conversation
    val context = LocalContext.current
    // Only a confirmed pick changes the sound. A missing picked uri is passed on as null.
    val ringtoneLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.setNotificationSound(result.data?.getParcelableExtra<Uri>(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)?.toString())
        }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.cd_back))
                    }
                },
            )
        },
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(24.dp))
            val chatTitle = conversation?.title ?: ""
            Text(text = chatTitle, style = MaterialTheme.typography.headlineSmall)
            // The number of a one-person conversation's contact, shown when it adds to the title.
            val number = knownContacts.values.firstOrNull()?.phoneNumbers?.firstOrNull()?.number
            if (number != null && number != chatTitle) {
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = number,
                    style = MaterialTheme.typography.bodyLarge,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }

            Spacer(modifier = Modifier.height(32.dp))

            val muted = conversation?.isMuted == true
            Button(
                onClick = { if (conversation != null) viewModel.muteConversation(!muted) },
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.surfaceVariant,
                    contentColor = MaterialTheme.colorScheme.onSurfaceVariant
                ),
            ) { Text(text = stringResource(if (muted) R.string.unmute else R.string.mute)) }

            Spacer(modifier = Modifier.height(12.dp))

            Button(
                onClick = {
                    // Type 2 lists notification sounds. Without a custom ringtone the current pick
                    // is the default notification uri.
                    val intent = Intent(RingtoneManager.ACTION_RINGTONE_PICKER)
                    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, 2)
                    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, context.getString(2131821027))
                    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true)
                    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, true)
                    val customRingtone = conversation?.customRingtone
                    intent.putExtra(
                        RingtoneManager.EXTRA_RINGTONE_EXISTING_URI,
                        if (customRingtone != null) Uri.parse(customRingtone) else Settings.System.DEFAULT_NOTIFICATION_URI
                    )
                    ringtoneLauncher.launch(intent)
                },
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.surfaceVariant,
                    contentColor = MaterialTheme.colorScheme.onSurfaceVariant
                ),
            ) { Text(text = stringResource(R.string.ringtone_picker_title)) }

            Spacer(modifier = Modifier.height(12.dp))

            val blocked = conversation?.isBlocked == true
            Button(
                onClick = { if (conversation != null) viewModel.blockConversation(!blocked) },
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(
                    containerColor = if (blocked) MaterialTheme.colorScheme.secondary else MaterialTheme.colorScheme.error
                ),
            ) { Text(text = stringResource(if (blocked) R.string.chat_unblock_button_text else R.string.chat_block_button_text)) }
        }
    }
}
