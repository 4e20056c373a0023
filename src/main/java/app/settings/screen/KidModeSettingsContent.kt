/*
 * Fills a LazyListScope with the kid mode settings screen, in this order: header, status, one row
 * per allowlist entry, pending number fields, dialog actions and PIN actions. The state holders
 * come from the caller and are passed unchanged to those composables, so the caller shares that
 * state with them.
 */
package app.settings.screen

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.message.app.data.local.entity.KidAllowlistEntity
import com.message.app.presentation.viewmodel.KidModeSettingsViewModel

class KidModeSettingsContent(
    private val viewModel: KidModeSettingsViewModel,
    private val showAddDialog: MutableState<Boolean>,
    private val allowlist: MutableState<List<KidAllowlistEntity>>,
    private val pendingNumber: MutableState<String>,
    private val pendingLabel: MutableState<String>,
    private val onConfirm: () -> Unit,
    private val onCancel: () -> Unit,
    private val addDialogVisible: MutableState<Boolean>,
    private val pinState: MutableState<Any?>,
    private val deviceState: MutableState<Any?>,
    private val timerState: MutableState<Any?>,
    private val lockState: MutableState<Any?>,
    private val sessionState: MutableState<Any?>,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.item {
            KidModeHeader(
                viewModel = viewModel,
                showAddDialog = showAddDialog,
            )
        }

        lazyListScope.item {
            KidModeStatus(
                allowlist = allowlist.value,
            )
        }

        // The allowlist is read once, so the item count and the key lambda use the same list even
        // if the state changes during this call.
        val list = allowlist.value
        // Each row is keyed by its entity id, which keeps row identity across removals; Compose
        // requires lazy keys to be unique, so two entries with the same id would make the list
        // throw.
        lazyListScope.items(
            count = list.size,
            key = { idx ->
                list[idx].id
            },
        ) { idx ->
            KidAllowlistItems(list, viewModel)(this, idx)
        }

        lazyListScope.item {
            KidModePendingFields(
                pendingNumber = pendingNumber,
                pendingLabel = pendingLabel,
            )
        }

        lazyListScope.item {
            KidModeDialogActions(
                onConfirm = onConfirm,
                onCancel = onCancel,
                addDialogVisible = addDialogVisible,
            )
        }

        lazyListScope.item {
            KidModePinActions(
                pinState = pinState,
                viewModel = viewModel,
                deviceState = deviceState,
                timerState = timerState,
                lockState = lockState,
                sessionState = sessionState,
            )
        }
    }
}
