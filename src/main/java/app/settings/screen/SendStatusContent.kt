/*
 * Shows a message's send status as a column. The first line is picked by a fixed priority of
 * flags. A second line, in the theme's error color, appears when an error code is present and
 * sending is not in progress. The column's layout node is built directly on the composer. Its
 * measure policy, composition locals, key hash and modifier are set between startReusableNode and
 * endNode, and both text lines are emitted as its children.
 */
package app.settings.screen

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import app.resources.StringResources

/** Status text in a column, with an optional error line below it. */
class SendStatusContent(
    val inProgress: Boolean,
    val isExpired: Boolean,
    val delayMillis: Long,
    val context: Context,
    val errorCode: String?
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // When flags masked by 3 equal 2 and skipping is allowed, nothing is rebuilt and the
        // earlier column stays in place.
        if ((flags and 3) == 2 && composer.skipping) composer.skipToGroupEnd()
        else {
            val m = Modifier
            val p = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            val hash = composer.compoundKeyHash
            val scope = composer.currentCompositionLocalMap
            val materializedModifier = composer.materialize(m)
            val factory = ComposeUiNode.Constructor
            composer.startReusableNode()
            // A new node is created only while inserting. On later passes the existing node is
            // reused, and the calls below update its properties.
            if (composer.inserting) composer.createNode(factory) else composer.useNode()
            Updater<ComposeUiNode>(composer).set(p, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(scope, ComposeUiNode.SetResolvedCompositionLocals)
            val fset = ComposeUiNode.SetCompositeKeyHash
            // The key hash is handed on only when the node is new or the remembered hash differs
            // from the current one.
            if (composer.inserting || composer.rememberedValue() != hash) updateWithKey(hash, composer, hash, fset)
            Updater<ComposeUiNode>(composer).set(materializedModifier, ComposeUiNode.SetModifier)
            // The branches are tested in order, so inProgress wins over every other flag. A false
            // isExpired yields the failure text even when delayMillis is positive. For example,
            // isExpired true with delayMillis 90000 gives the scheduled text with the relative
            // time for 90000 ms, while delayMillis 0 gives the success text.
            val statusText = when {
                inProgress -> {
                    composer.startReplaceGroup(-696172425)
                    val text = StringResources.getString(composer, R.string.sending_in_progress)
                    composer.endReplaceGroup()
                    text
                }
                !isExpired -> {
                    composer.startReplaceGroup(-696169701)
                    val text = StringResources.getString(composer, R.string.scheduled_failed)
                    composer.endReplaceGroup()
                    text
                }
                delayMillis > 0L -> {
                    composer.startReplaceGroup(-696166459)
                    val text = StringResources.getFormattedString(R.string.sent_scheduled, arrayOf(RelativeTimeFormatter.formatRelativeTime(context, delayMillis)), composer)
                    composer.endReplaceGroup()
                    text
                }
                else -> {
                    composer.startReplaceGroup(-696159499)
                    val text = StringResources.getString(composer, R.string.sent_successfully)
                    composer.endReplaceGroup()
                    text
                }
            }
            Text(statusText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            composer.startReplaceGroup(-696156019)
            // The error line is dropped while sending is in progress, even when errorCode is set.
            // Codes outside the three listed fall back to the generic message.
            if (errorCode != null && !inProgress) {
                val errStr = StringResources.getString(composer, when (errorCode) {
                    "malformed" -> R.string.error_message_malformed
                    "server" -> R.string.error_message_server
                    "unauthorized" -> R.string.error_message_unauthorized
                    else -> R.string.error_message_generic
                })
                val errColor = composer.consume(LocalColorScheme).error
                Text(errStr, null, errColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066)
            }
            composer.endReplaceGroup()
            composer.endNode()
        }
    }
}
