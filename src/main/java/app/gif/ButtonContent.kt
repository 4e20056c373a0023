/*
 * Keeps reusable composable lambdas for button labels and for one list row, stored as vals on an
 * object so every call site passes the same lambda instance. The RowScope lambdas fit TextButton's
 * content slot and show only a string resource: BUTTON_TEXT and TEXT_BUTTON_D show the delete
 * text, A and C the block text, B the unblock text.
 */
package app.gif

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R

object ButtonContent {
    val BUTTON_TEXT: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.chat_delete_button_text)
        )
    }

    /**
     * A full-width LazyColumn item padded 12dp with a centered 24dp spinner; with no progress
     * value given, CircularProgressIndicator runs indeterminate.
     */
    val ITEM: @Composable LazyItemScope.() -> Unit = {
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp)
        ) {
            CircularProgressIndicator(modifier = Modifier.size(24.dp), strokeWidth = 2.dp)
        }
    }

    /**
     * CardContent uses A and B as the left and right buttons of its state with neither count nor
     * progress set.
     */
    val TEXT_BUTTON_A: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.chat_block_button_text)
        )
    }

    val TEXT_BUTTON_B: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.chat_unblock_button_text)
        )
    }

    /**
     * CardContent uses C and D as the buttons of its count row.
     */
    val TEXT_BUTTON_C: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.chat_block_button_text)
        )
    }

    val TEXT_BUTTON_D: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.chat_delete_button_text)
        )
    }
}
