/*
 * Builds the spam settings body: a full-size LazyColumn inset by the given padding. Its content is
 * one ScheduleAndSpamLambda built from two navigation callbacks, the view model and nine
 * MutableState holders. That lambda is remembered and is rebuilt only when one of its twelve
 * inputs changes.
 */
package app.settings.screen

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.chat.ui.ScheduleAndSpamLambda
import com.message.app.presentation.viewmodel.SpamSettingsViewModel
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function3

/**
 * The states are typed MutableState<*>, so this class only passes them on and never reads or
 * writes them itself.
 */
internal class SpamSettingsContent(
    private val onNavigate: Function0<Unit>,
    private val onBackClick: Function0<Unit>,
    private val viewModel: SpamSettingsViewModel,
    private val blockSuccess: MutableState<*>,
    private val blockError: MutableState<*>,
    private val snackbarManager: MutableState<*>,
    private val reportError: MutableState<*>,
    private val unblockSuccess: MutableState<*>,
    private val unblockError: MutableState<*>,
    private val reportSuccess: MutableState<*>,
    private val clearSuccess: MutableState<*>,
    private val clearError: MutableState<*>,
) : Function3<PaddingValues, Composer?, Int, Unit> {
    override fun invoke(
        paddingValues: PaddingValues,
        composer: Composer?,
        changed: Int,
    ) {
        // fillMaxSize comes before padding, so the list fills the whole space and the padding then
        // insets its content.
        val modifier = Modifier.fillMaxSize().padding(paddingValues)
        // All twelve inputs are keys, so changing any one of them builds a new content lambda. The
        // arguments to ScheduleAndSpamLambda follow that class's order, not this constructor's:
        // snackbarManager comes fourth, ahead of blockSuccess, and swapping positions would mix up
        // the states.
        val onAction =
            remember(
                blockSuccess,
                viewModel,
                onNavigate,
                blockError,
                snackbarManager,
                reportError,
                unblockSuccess,
                unblockError,
                reportSuccess,
                clearSuccess,
                clearError,
                onBackClick,
            ) {
                ScheduleAndSpamLambda(
                    onNavigate,
                    onBackClick,
                    viewModel,
                    snackbarManager,
                    blockSuccess,
                    blockError,
                    reportError,
                    unblockSuccess,
                    unblockError,
                    reportSuccess,
                    clearSuccess,
                    clearError,
                )
            }
        // Passing the remembered lambda as content gives LazyColumn the same content object on
        // each recomposition while the keys stay unchanged.
        LazyColumn(
            modifier = modifier,
            content = onAction,
        )
    }
}
