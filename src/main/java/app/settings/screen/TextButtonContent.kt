/*
 * Maps an integer kind to one piece of composable content and runs it in place of a lambda.
 * Callers pass a TextButtonContent where a three-argument function is expected. invoke selects the
 * lambda for its kind, casts it and forwards all three arguments unchanged. Most kinds render a
 * single Text label for a button row, while kind 18 lays out a scrollable column that describes
 * the onion relay choices. The companion holds one shared instance for each kind from 0 to 29.
 */
package app.settings.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.settings.components.OptionDescription

// Shared composable contents (button labels and the onion relay option list), picked by kind.
class TextButtonContent(
    val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * p1 is the lambda's own argument: a RowScope, or PaddingValues for kind 18. Under Compose, p2
     * and p3 are the composer and change flags that every composable lambda receives, and they are
     * passed straight through. The selected lambda is built anew on every invoke and called once.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // The when result is cast to a raw three-argument function so that the untyped arguments
        // can be forwarded. Each kind therefore relies on its caller passing a p1 of the type its
        // lambda declares.
        @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
        return (when (kind) {
            // Several kinds share a label. ok appears for 0, 4, 9, 11, 14, 16, 17, 20, 22 and 26,
            // and cancel for 5, 6, 8 and 27. Each call site keeps its own kind number, so changing
            // one kind's text leaves the others unchanged.
            0 -> @Composable { s: RowScope -> Text(stringResource(R.string.ok)); Unit }
            1 -> @Composable { s: RowScope -> Text(stringResource(R.string.create)); Unit }
            // Kinds 2 and 19 are the only labels drawn in the theme's error color, which sets them
            // apart from the plain labels.
            2 -> @Composable { s: RowScope -> Text(stringResource(R.string.registration_code_result_add_alias), color = MaterialTheme.colorScheme.error); Unit }
            3 -> @Composable { s: RowScope -> Text(stringResource(R.string.registration_code_result_local_alias)); Unit }
            4 -> @Composable { s: RowScope -> Text(stringResource(R.string.ok)); Unit }
            5 -> @Composable { s: RowScope -> Text(stringResource(R.string.cancel)); Unit }
            6 -> @Composable { s: RowScope -> Text(stringResource(R.string.cancel)); Unit }
            7 -> @Composable { s: RowScope -> Text(stringResource(R.string.use_otr_relay)); Unit }
            8 -> @Composable { s: RowScope -> Text(stringResource(R.string.cancel)); Unit }
            9 -> @Composable { s: RowScope -> Text(stringResource(R.string.ok)); Unit }
            10 -> @Composable { s: RowScope -> Text(stringResource(R.string.clear)); Unit }
            11 -> @Composable { s: RowScope -> Text(stringResource(R.string.ok)); Unit }
            12 -> @Composable { s: RowScope -> Text(stringResource(R.string.set_user_name)); Unit }
            13 -> @Composable { s: RowScope -> Text(stringResource(R.string.use_alias_instead)); Unit }
            14 -> @Composable { s: RowScope -> Text(stringResource(R.string.ok)); Unit }
            15 -> @Composable { s: RowScope -> Text(stringResource(R.string.choose_device)); Unit }
            16 -> @Composable { s: RowScope -> Text(stringResource(R.string.ok)); Unit }
            17 -> @Composable { s: RowScope -> Text(stringResource(R.string.ok)); Unit }
            // This is the only kind whose lambda takes PaddingValues instead of a RowScope, so it
            // fills a content slot rather than a button. The outer padding is applied before
            // verticalScroll, so that inset stays fixed. The 16.dp padding comes after it, so that
            // margin scrolls with the content.
            18 -> @Composable { paddingValues: PaddingValues ->
                        Column(modifier = Modifier.fillMaxSize().padding(paddingValues).verticalScroll(rememberScrollState())
                            .padding(16.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                            // The five relay options appear in this fixed order, each built from a
                            // title string resource and a summary string resource.
                            OptionDescription(stringResource(R.string.onionrelay_option_none_title), stringResource(R.string.onionrelay_option_none_summary))
                            OptionDescription(stringResource(R.string.onionrelay_option_full_title), stringResource(R.string.onionrelay_option_full_summary))
                            OptionDescription(stringResource(R.string.onionrelay_option_server_only_title), stringResource(R.string.onionrelay_option_server_only_summary))
                            OptionDescription(stringResource(R.string.onionrelay_option_onion_only_title), stringResource(R.string.onionrelay_option_onion_only_summary))
                            OptionDescription(stringResource(R.string.onionrelay_option_ask_title), stringResource(R.string.onionrelay_option_ask_summary))
                        }; Unit; }
            19 -> @Composable { s: RowScope -> Text(stringResource(R.string.change_passphrase_title), color = MaterialTheme.colorScheme.error); Unit }
            20 -> @Composable { s: RowScope -> Text(stringResource(R.string.ok)); Unit }
            21 -> @Composable { s: RowScope -> Text(stringResource(R.string.use_alias_instead)); Unit }
            22 -> @Composable { s: RowScope -> Text(stringResource(R.string.ok)); Unit }
            23 -> @Composable { s: RowScope -> Text(stringResource(R.string.confirm)); Unit }
            24 -> @Composable { s: RowScope -> Text(stringResource(R.string.accept)); Unit }
            25 -> @Composable { s: RowScope -> Text(stringResource(R.string.continue_anyway)); Unit }
            26 -> @Composable { s: RowScope -> Text(stringResource(R.string.ok)); Unit }
            27 -> @Composable { s: RowScope -> Text(stringResource(R.string.cancel)); Unit }
            // The else branch covers kind 29 and any other value, including negatives, and shows
            // the next label. An out-of-range kind therefore shows that label instead of failing.
            28 -> @Composable { s: RowScope -> Text(stringResource(R.string.delete)); Unit }
            else -> @Composable { s: RowScope -> Text(stringResource(R.string.next)); Unit }
        } as Function3<Any?, Any?, Any?, Any?>).invoke(p1, p2, p3)
    }

    /**
     * The class holds no state besides kind, so each of these instances can be reused wherever its
     * content is needed.
     */
    companion object {
        val TextButtonContent0 = TextButtonContent(0)
        val TextButtonContent1 = TextButtonContent(1)
        val TextButtonContent2 = TextButtonContent(2)
        val TextButtonContent3 = TextButtonContent(3)
        val TextButtonContent4 = TextButtonContent(4)
        val TextButtonContent5 = TextButtonContent(5)
        val TextButtonContent6 = TextButtonContent(6)
        val TextButtonContent7 = TextButtonContent(7)
        val TextButtonContent8 = TextButtonContent(8)
        val TextButtonContent9 = TextButtonContent(9)
        val TextButtonContent10 = TextButtonContent(10)
        val TextButtonContent11 = TextButtonContent(11)
        val TextButtonContent12 = TextButtonContent(12)
        val TextButtonContent13 = TextButtonContent(13)
        val TextButtonContent14 = TextButtonContent(14)
        val TextButtonContent15 = TextButtonContent(15)
        val TextButtonContent16 = TextButtonContent(16)
        val TextButtonContent17 = TextButtonContent(17)
        val TextButtonContent18 = TextButtonContent(18)
        val TextButtonContent19 = TextButtonContent(19)
        val TextButtonContent20 = TextButtonContent(20)
        val TextButtonContent21 = TextButtonContent(21)
        val TextButtonContent22 = TextButtonContent(22)
        val TextButtonContent23 = TextButtonContent(23)
        val TextButtonContent24 = TextButtonContent(24)
        val TextButtonContent25 = TextButtonContent(25)
        val TextButtonContent26 = TextButtonContent(26)
        val TextButtonContent27 = TextButtonContent(27)
        val TextButtonContent28 = TextButtonContent(28)
        /**
         * Kind 29 has no case of its own, so this instance renders the next label through the else
         * branch.
         */
        val TextButtonContent29 = TextButtonContent(29)
    }
}
