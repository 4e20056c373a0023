/*
 * Draws the fingerprint button's content in the button's row: a 20dp fingerprint icon, an 8dp gap
 * and the prompt label.
 */
package app.lock.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Fingerprint
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.message.app.R

object FingerprintButtonContent {

    @Composable
    operator fun invoke(`$this$TextButton`: RowScope?) {
        // The icon has no content description, so accessibility services read only the label text.
        Icon(
            imageVector = Icons.Default.Fingerprint,
            contentDescription = null,
            modifier = Modifier.size(20.dp)
        )
        // size sets both width and height to 8dp, and inside the row the width is what separates
        // icon from text.
        Spacer(modifier = Modifier.size(8.dp))

        Text(
            text = stringResource(R.string.btn_fingerprint_prompt)
        )
    }

}
