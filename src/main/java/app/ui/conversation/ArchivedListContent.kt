package app.ui.conversation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Archive
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import app.chat.ui.ScreenActionHandler
import app.gif.HapticFeedback
import app.messages.Conversation
import app.text.StringResources
import app.ui.compose.MessageNotifierKt
import app.ui.loading.LoadingIndicators
import com.message.app.presentation.viewmodel.ArchivedViewModel

/**
 * Loading indicator, empty state or LazyColumn of archived conversations.
 */
class ArchivedListContent(
    val onItemClick: (Conversation) -> Unit,
    val onAction: HapticFeedback,
    val viewModel: ArchivedViewModel,
    val itemsState: MutableState<List<Conversation>?>,
) : Function3<PaddingValues, Composer, Int, Unit> {
    /**
     * paddingValues is the only tracked parameter. The list state and callbacks are captured
     * fields checked further down.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(paddingValues: PaddingValues, composer: Composer, p2: Int) {
        var dirty = p2
        // An unset state for paddingValues is resolved against the composer: 4 means changed, 2
        // unchanged.
        if ((p2 and 6) == 0) {
            dirty = dirty or (if (composer.changed(paddingValues)) 4 else 2)
        }
        // Skips only when paddingValues is known to be unchanged and nothing forces recomposition.
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Reading value during composition subscribes this content to itemsState, so every change
        // recomposes it. A null list shows the loader, an empty list the empty state, and only a
        // non-empty list builds the LazyColumn.
        val items = itemsState.value
        if (items == null) {
            // Each of the three branches uses its own group key. Switching between loading, empty
            // and list replaces the previous content instead of reusing its slots.
            composer.startReplaceGroup(-1747383696)
            LoadingIndicators.LoadingIndicator(
                Modifier.fillMaxSize().padding(paddingValues),
                0,
                false,
                composer,
                0,
                6,
            )
            composer.endReplaceGroup()
        } else if (items.isEmpty()) {
            composer.startReplaceGroup(-1747097225)
            val modifier = Modifier.fillMaxSize().padding(paddingValues)
            // Box layout node holding the empty state.
            val measurePolicy = C.u_2.e(r0.b_2.h, false)
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materializeModifier(modifier)
            val factory = ComposeUiNode.Constructor
            // Must be closed by endNode after the children. A node is created only while
            // inserting; otherwise the existing one is reused.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            // Updater.set applies a value only when inserting or when it differs from the stored
            // one, so recomposition does little work here.
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            Updater<ComposeUiNode>(composer).set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
            Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
            MessageNotifierKt.EmptyState(
                StringResources.stringResource(composer, 2131821013),
                null,
                Icons.Default.Archive,
                null,
                null,
                composer,
                0,
                26,
            )
            composer.endNode()
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(-1746675780)
            val modifier = Modifier.fillMaxSize().padding(paddingValues)
            composer.startReplaceGroup(-2134549536)
            // items is compared by identity, so a new list instance rebuilds the LazyColumn
            // content even when its contents are equal.
            val invalid = composer.changedInstance(items) or
                composer.changed(onItemClick) or
                composer.changed(onAction) or
                composer.changedInstance(viewModel)
            var content = composer.rememberedValue()
            if (invalid || content === Composer.Empty) {
                content = ScreenActionHandler(
                    items,
                    onItemClick,
                    onAction,
                    viewModel,
                    4,
                )
                composer.updateRememberedValue(content)
            }
            composer.endReplaceGroup()
            MessageNotifierKt.LazyColumnList(
                modifier,
                null,
                null,
                false,
                null,
                null,
                null,
                false,
                content as (LazyListScope) -> Unit,
                composer,
                0,
                254,
            )
            composer.endReplaceGroup()
        }
    }
}
