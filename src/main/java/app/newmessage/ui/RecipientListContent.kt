/*
 * Fills a lazy list, with kind fixed by the constructor used. Kind 0 lists the contacts of the
 * NewMessageUiState through RecipientRow, then may append one row for sending to the typed number.
 * Kind 1 shows a loading item, an empty-state ViewModelContent, or the favorites through the same
 * RecipientRow. Both kinds give every row the same selection list, haptic feedback, context and
 * R4, so picks from either list land in one shared recipient list.
 */
package app.newmessage.ui

import android.content.Context
import app.render.R4
import app.render.o3_2
import com.message.app.presentation.viewmodel.NewMessageViewModel
import components.ContactKeySelector
import components.ViewModelContent
import f0.R0_2
import f0.a0_2
import app.gif.HapticFeedback
import viewstate.NewMessageUiState

/** Fills the recipient list: kind 0 shows the contacts and the typed number, kind 1 the favorites. */
class RecipientListContent : (Any?) -> Any? {

    /**
     * Set only by the constructors: 1 by the one taking a NewMessageViewModel, 0 by the other.
     * invoke branches on it.
     */
    @JvmField
    val kind: Int

    @JvmField
    val state: a0_2

    /**
     * Holds a NewMessageViewModel for kind 1 and an a0_2 boolean state for kind 0. invoke casts it
     * per kind, so pairing the wrong value with a kind would throw ClassCastException.
     */
    @JvmField
    val density: Any

    @JvmField
    val selectedRecipients: p0.p_2<RecipientChip>

    @JvmField
    val onSelectionChange: HapticFeedback

    @JvmField
    val viewModel: d4.c_2

    @JvmField
    val prefs: Context

    /**
     * Read by kind 0 as the typed number string and also handed to every row and to the
     * typed-number item.
     */
    @JvmField
    val widthDp: a0_2

    @JvmField
    val units: Boolean

    @JvmField
    val onSubmitNumber: R0_2

    @JvmField
    val loading: R4

    /**
     * Kind 1 constructor; density must be the view model used for the empty favorites content.
     */
    constructor(
        state: a0_2,
        density: NewMessageViewModel,
        selectedRecipients: p0.p_2<RecipientChip>,
        onSelectionChange: HapticFeedback,
        viewModel: d4.c_2,
        prefs: Context,
        widthDp: a0_2,
        units: Boolean,
        onSubmitNumber: R0_2,
        loading: R4
    ) {
        kind = 1
        this.state = state
        this.density = density
        this.selectedRecipients = selectedRecipients
        this.onSelectionChange = onSelectionChange
        this.viewModel = viewModel
        this.prefs = prefs
        this.widthDp = widthDp
        this.units = units
        this.onSubmitNumber = onSubmitNumber
        this.loading = loading
    }

    /**
     * Kind 0 constructor; density comes last here and must be an a0_2 holding a Boolean.
     */
    constructor(
        state: a0_2,
        selectedRecipients: p0.p_2<RecipientChip>,
        onSelectionChange: HapticFeedback,
        viewModel: d4.c_2,
        prefs: Context,
        widthDp: a0_2,
        units: Boolean,
        onSubmitNumber: R0_2,
        loading: R4,
        density: a0_2
    ) {
        kind = 0
        this.state = state
        this.selectedRecipients = selectedRecipients
        this.onSelectionChange = onSelectionChange
        this.viewModel = viewModel
        this.prefs = prefs
        this.widthDp = widthDp
        this.units = units
        this.onSubmitNumber = onSubmitNumber
        this.loading = loading
        this.density = density
    }

    override fun invoke(value: Any?): Any? {
        val state = this.state
        when (kind) {
            0 -> {
                val items = value as D.j_2
                val contacts = (state.getValue() as NewMessageUiState).contacts
                val keySelector = ContactKeySelector(10)
                val size = contacts.size
                val key = o3_2(24, keySelector, contacts)
                val contentType = RecipientContentType(1, contacts)
                // The trailing argument 1 here, against 0 for the favorites rows, is the only
                // difference between the two RecipientRow setups.
                val row = RecipientRow(
                    contacts, selectedRecipients, onSelectionChange, viewModel, prefs, widthDp, units,
                    onSubmitNumber, loading, 1
                )
                items.o(size, key, contentType, n0.a_2(-632812321, row, true))
                // The typed-number row is added only when the density flag is false and
                // isValidNumber accepts widthDp's text. Text that fails the check adds nothing
                // after the contact rows.
                if (!((density as a0_2).getValue() as Boolean)) {
                    val typedNumber = widthDp.getValue() as String
                    if (NewMessageViewModel.isValidNumber(typedNumber)) {
                        val typedItem = SendToTypedNumberItem(
                            units, selectedRecipients, onSelectionChange, viewModel, prefs, widthDp, loading
                        )
                        // The fixed key "send-to-typed-number" gives this single item its own
                        // stable identity, separate from the contact keys.
                        D.j_2.n(items, "send-to-typed-number", n0.a_2(1999065257, typedItem, true), 2)
                    }
                }
                return Unit
            }
            else -> {
                val items = value as D.j_2
                // Loading is checked first, so while isLoading is true no empty state appears even
                // if favorites is empty.
                if ((state.getValue() as NewMessageUiState).isLoading) {
                    D.j_2.n(items, null, NewMessageSingletons.loadingItem, 3)
                } else if ((state.getValue() as NewMessageUiState).favorites.isEmpty()) {
                    val model = density as NewMessageViewModel
                    val emptyContent = ViewModelContent(model, 2)
                    D.j_2.n(items, null, n0.a_2(-696121893, emptyContent, true), 3)
                } else {
                    val favorites = (state.getValue() as NewMessageUiState).favorites
                    val keySelector = ContactKeySelector(11)
                    val size = favorites.size
                    val key = o3_2(23, keySelector, favorites)
                    val contentType = RecipientContentType(0, favorites)
                    val row = RecipientRow(
                        favorites, selectedRecipients, onSelectionChange, viewModel, prefs, widthDp, units,
                        onSubmitNumber, loading, 0
                    )
                    items.o(size, key, contentType, n0.a_2(-632812321, row, true))
                }
                return Unit
            }
        }
    }
}
