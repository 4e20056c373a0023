/*
 * Shows a static page: a top app bar whose back arrow calls onBack and, below it, the policy
 * string resource as one scrollable block of text.
 */
package app.navigation2

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.message.app.R

/** Route PrivacyPolicy: a titled page with a back arrow over the policy text (privacy_policy_text). */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PrivacyPolicyScreen(onBack: () -> Unit) {
    // The Scaffold's inner padding is applied before verticalScroll, so the text scrolls only in
    // the area below the bar. The 16 dp margin is applied after it, so the margin scrolls with the
    // text rather than staying fixed.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Privacy policy") },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
                    }
                },
            )
        },
    ) { padding ->
        Text(
            stringResource(R.string.privacy_policy_text),
            Modifier.padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
        )
    }
}
