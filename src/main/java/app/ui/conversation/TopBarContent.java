/*
 * Composes the conversation list's top bar by calling TopBarScaffold.TopBar. It passes the
 * selection-mode flag, a remembered ArchiveFilterLambda keyed on the archived flag, the label
 * "topBarMode", and a body that wraps a ConversationListAnimatedContent through n0.f_2.b. The
 * other eighteen fields pass straight into that body; only isSelectionMode and isArchived are used
 * here directly. Everything is captured at construction, so new values need a new instance.
 */
package app.ui.conversation;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import app.filter.ArchiveFilterLambda;
import app.gif.HapticFeedback;
import app.presentation.coroutines.TopBarScaffold;

import app.render.R4;

import com.message.app.presentation.viewmodel.ConversationListViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TopBarContent implements Function2 {
    public final boolean isArchived;
    public final boolean isSelectionMode;
    public final HapticFeedback selectionCallback;
    public final ConversationListViewModel viewModel;
    public final d4.c_2 syncHandler;
    public final Context context;
    public final f0.a0_2 menuState;
    public final Function0 onBack;
    public final f0.a0_2 listState;
    public final A.c_2 scope;
    public final f0.a0_2 searchState;
    public final f0.a0_2 moreState;
    public final R4 theme;
    public final Function0 onSearch;
    public final f0.a0_2 selectionState;
    public final Function0 onArchive;
    public final Function0 onDelete;
    public final Function0 onMarkRead;
    public final Function0 onMore;
    public final Function0 onClose;

    /**
     * The first two parameters come in the opposite order to the field declarations, with
     * isSelectionMode first. The coroutineScope parameter is stored in syncHandler.
     */
    public TopBarContent(boolean isSelectionMode, boolean isArchived, HapticFeedback hapticFeedback, ConversationListViewModel conversationListViewModel, d4.c_2 coroutineScope, Context context, f0.a0_2 menuState, Function0 onBack, f0.a0_2 listState, A.c_2 scope, f0.a0_2 searchState, f0.a0_2 moreState, R4 theme, Function0 onSearch, f0.a0_2 selectionState, Function0 onArchive, Function0 onDelete, Function0 onMarkRead, Function0 onMore, Function0 onClose) {
        this.isSelectionMode = isSelectionMode;
        this.isArchived = isArchived;
        this.selectionCallback = hapticFeedback;
        this.viewModel = conversationListViewModel;
        this.syncHandler = coroutineScope;
        this.context = context;
        this.menuState = menuState;
        this.onBack = onBack;
        this.listState = listState;
        this.scope = scope;
        this.searchState = searchState;
        this.moreState = moreState;
        this.theme = theme;
        this.onSearch = onSearch;
        this.selectionState = selectionState;
        this.onArchive = onArchive;
        this.onDelete = onDelete;
        this.onMarkRead = onMarkRead;
        this.onMore = onMore;
        this.onClose = onClose;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The bar is emitted unless the change mask's low two bits equal 2 while the composer is
        // skipping. In that case skipToGroupEnd keeps the previous output.
        if ((((Number) changedArg).intValue() & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
            // Autoboxed here because TopBar takes the flag as an Object-typed argument in its
            // first position.
            Boolean boolValueOf = this.isSelectionMode;
            ComposerImpl composerImpl = (ComposerImpl) composer;
            composerImpl.U(814159484);
            boolean archived = this.isArchived;
            // changed records archived in the composer and reports whether it differs from the
            // value seen at this position in the last composition.
            boolean archivedChanged = composerImpl.changed(archived);
            // Remembered lambda, rebuilt only when the archived flag changes.
            Object objRememberedValue = composerImpl.rememberedValue();
            // Besides a changed flag, finding the f0.l_2.a marker in the slot, as on the first
            // composition, also forces a new ArchiveFilterLambda. Storing it with
            // updateRememberedValue lets later passes reuse the same instance.
            if (archivedChanged || objRememberedValue == f0.l_2.a) {
                objRememberedValue = new ArchiveFilterLambda(archived, 6);
                composerImpl.updateRememberedValue(objRememberedValue);
            }
            Function1 rememberedLambda = (Function1) objRememberedValue;
            composerImpl.p(false);
            // The body receives the eighteen captured fields in declaration order, leaving out the
            // two flags. Adding a field means updating both the constructor and this call.
            TopBarScaffold.TopBar(boolValueOf, null, rememberedLambda, null, "topBarMode", null, n0.f_2.b(-1054630564, new ConversationListAnimatedContent(this.selectionCallback, this.viewModel, this.syncHandler, this.context, this.menuState, this.onBack, this.listState, this.scope, this.searchState, this.moreState, this.theme, this.onSearch, this.selectionState, this.onArchive, this.onDelete, this.onMarkRead, this.onMore, this.onClose), composerImpl), composerImpl, 1597440, 42);
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
