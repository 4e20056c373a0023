/*
 * Renders one row of a lazy recipient list. An invocable holder captures the recipient data,
 * selection, repository, coroutine scope and UI state. Each call maps its kind to a variant, looks
 * up the contact by index, and passes it to RecipientChange with remembered remove and click
 * actions. The enabled flag is forwarded and also decides the item modifier.
 */
package app.newmessage.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import app.contacts.ContactsRepository
import app.messages.Contact
import kotlinx.coroutines.CoroutineScope

class RecipientListItemContent(
    private val recipients: List<Contact>,
    private val selection: SnapshotStateList<Contact>,
    private val onRemove: ContactsRepository,
    private val resolver: CoroutineScope,
    private val context: Context,
    private val textState: MutableState<String>,
    private val enabled: Boolean,
    private val callbacks: MutableState<Contact?>,
    private val theme: SnackbarHostState,
    private val kind: Int
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        when (kind) {
            // kind 0 maps to variant 1 and every other kind to variant 0; the variant then goes to
            // both remembered actions.
            0 -> { renderItem(scope, index, 1); return }
            else -> { renderItem(scope, index, 0); return }
        }
    }

    @Composable
    private fun renderItem(itemScope: LazyItemScope, index: Int, variant: Int) {
        // Indexes recipients directly, so an index past its size throws instead of rendering
        // nothing.
        val contact = recipients[index]
        // Has no keys, so it keeps the first callbacks state and variant for as long as this item
        // stays in composition.
        val onContactRemoved = remember { RecipientStateSetter(callbacks, variant) }
        // theme is captured but is not a key, so a new snackbar host alone does not rebuild the
        // click action.
        val onContactClick = remember(selection, onRemove, resolver, context, textState) {
            RecipientClickAction(selection, onRemove, resolver, theme, context, textState, variant)
        }
        // The item animates its placement only when enabled is false
        RecipientChange(
            contact,
            onContactRemoved,
            onContactClick,
            enabled,
            if (enabled) Modifier else with(itemScope) { Modifier.animateItem() }
        )
    }
}
