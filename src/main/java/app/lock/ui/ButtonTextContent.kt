/*
 * Supplies the unlock button's label as composable content; the RowScope receiver parameter is
 * accepted but never used.
 */
package app.lock.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.message.app.R

object ButtonTextContent {

    @Composable
    operator fun invoke(`$this$Button`: RowScope?) {
        Text(
            text = stringResource(R.string.btn_unlock)
        )
    }

}
