/*
 * Supplies the content for each row of a lazy list of spam ids. It looks up the id at the given
 * index and builds a ListItem whose headline comes from SpamTextLambda and whose trailing action
 * comes from SpamActionLambda, both wrapped with rememberComposableLambda. Variant 0 uses
 * selectors 1 and 0, and any other variant uses 2 and 1.
 */
package app.settings.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ListItem
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import com.message.app.presentation.viewmodel.SpamSettingsViewModel
import kotlin.jvm.functions.Function4

internal class SpamItemContent(
    private val items: List<String>,
    private val viewModel: SpamSettingsViewModel,
    private val variant: Int,
) : Function4<LazyItemScope, Int, Composer?, Int, Unit> {
    override fun invoke(
        items: LazyItemScope,
        index: Int,
        composer: Composer?,
        changed: Int,
    ) {
        // The items parameter of invoke hides the field, so this.items is needed here; an index
        // outside the list throws IndexOutOfBoundsException.
        val spamId = this.items[index]
        // Only 0 is tested, so every other value, negative ones included, takes the else branch.
        when (variant) {
            0 -> {
                // Each slot gets its own fixed key, and true marks the lambda as tracked, so
                // recompositions reuse the remembered lambda.
                ListItem(
                    headlineContent =
                        rememberComposableLambda(
                            -1336985812,
                            true,
                            SpamTextLambda(spamId, 1),
                        ),
                    trailingContent =
                        rememberComposableLambda(
                            -157820943,
                            true,
                            SpamActionLambda(viewModel, spamId, 0),
                        ),
                )
            }

            else -> {
                ListItem(
                    headlineContent =
                        rememberComposableLambda(
                            301093489,
                            true,
                            SpamTextLambda(spamId, 2),
                        ),
                    trailingContent =
                        rememberComposableLambda(
                            -1578073866,
                            true,
                            SpamActionLambda(viewModel, spamId, 1),
                        ),
                )
            }
        }
    }
}
