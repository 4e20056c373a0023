/*
 * Fills a row-scoped button slot with an 18 dp send icon followed by the send label, spaced 8 dp
 * apart by the text's start padding. It is an object with no fields, so one shared instance serves
 * every call site.
 */
package app.settings.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.message.app.R

object SendButtonContent : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(buttonScope: RowScope, composer: Composer, intValue: Int) {
        // The null content description leaves the text beside the icon as the only accessible
        // label.
        Icon(
            Icons.AutoMirrored.Filled.Send,
            null,
            Modifier.size(18.dp),
        )
        Text(
            stringResource(R.string.action_send),
            Modifier.padding(start = 8.dp),
        )
    }
}
