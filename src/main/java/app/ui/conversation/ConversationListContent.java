/*
 * A composable body that either calls t2.t_2.k on the fill element when hasItems is false, or,
 * when listState holds a ConversationListSuccess, wraps the success content in d0.h_2.a together
 * with a refresh state built here. It holds every input the success content needs and passes them
 * on to ConversationListSuccessContent. Two values are cached through composer.K and e0: the
 * effect started for the refresh state, and the select callback, and each is rebuilt only when its
 * keys change. Each path that does not skip opens groups with U and closes each with p(false), so
 * they stay balanced.
 */
package app.ui.conversation;

import android.content.Context;

import androidx.compose.foundation.layout.FillElement;

import app.gif.HapticFeedback;
import app.presentation.coroutines.ConversationListState;
import app.presentation.coroutines.ConversationListSuccess;
import com.message.app.presentation.viewmodel.ConversationListViewModel;

public final class ConversationListContent implements J3.f_2 {
    public final HapticFeedback helper;
    public final ConversationListViewModel viewModel;
    public final f0.a0_2 listState;
    public final f0.a0_2 selectionState;
    public final D.G_2 scrollHelper;
    public final f0.a0_2 searchState;
    public final f0.a0_2 pinnedState;
    public final Context context;
    public final boolean hasSelection;
    public final boolean hasFilter;
    public final Long selectedId;
    public final J3.c_2 onSelect;
    public final J3.c_2 onPin;
    public final J3.c_2 onMute;
    public final J3.c_2 onDelete;
    public final J3.a_2 onRefresh;

    public ConversationListContent(
            HapticFeedback helper,
            ConversationListViewModel viewModel,
            f0.a0_2 listState,
            f0.a0_2 selectionState,
            D.G_2 scrollHelper,
            f0.a0_2 pinnedState,
            Context context,
            boolean hasSelection,
            boolean hasFilter,
            f0.a0_2 searchState,
            Long selectedId,
            J3.c_2 onSelect,
            J3.c_2 onPin,
            J3.c_2 onMute,
            J3.c_2 onDelete,
            J3.a_2 onRefresh) {
        this.helper = helper;
        this.viewModel = viewModel;
        this.listState = listState;
        this.selectionState = selectionState;
        this.scrollHelper = scrollHelper;
        this.pinnedState = pinnedState;
        this.context = context;
        this.hasSelection = hasSelection;
        this.hasFilter = hasFilter;
        this.searchState = searchState;
        this.selectedId = selectedId;
        this.onSelect = onSelect;
        this.onPin = onPin;
        this.onMute = onMute;
        this.onDelete = onDelete;
        this.onRefresh = onRefresh;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) { // p0 is boolean, p1 is composer, p2 is changed mask
        boolean hasItems = (Boolean) p0;
        f0.m_2 composer = (f0.m_2) p1;
        int changed = ((Number) p2).intValue();

        int currentChanged = changed;
        // If bits 6 of changed are clear, the flag is checked through composer.g: true ORs in 4
        // and false ORs in 2, so changed 0 with g false becomes 2.
        if ((changed & 6) == 0) {
            if (((f0.q_2) composer).g(hasItems)) {
                currentChanged |= 4;
            } else {
                currentChanged |= 2;
            }
        }

        // Skip when the inputs are unchanged and the composer allows skipping
        if ((currentChanged & 19) == 18) {
            if (((f0.q_2) composer).B()) {
                ((f0.q_2) composer).O();
                return v3.y_2.a;
            }
        }

        f0.q_2 composer2 = (f0.q_2) composer;

        // With no items, listState is never read, and this group only calls t2.t_2.k on the fill
        // element.
        if (!hasItems) {
            composer2.U(-1791681134);
            t2.t_2.k(androidx.compose.foundation.layout.c_2.c, 0, false, composer2, 6, 6);
            composer2.p(false);
        } else {
            composer2.U(-1791175865);
            int delegateIndex = ConversationListScreenKt.delegatedPropertyIndex;

            // Only a ConversationListSuccess is drawn; any other value, null included, leaves
            // successState null, and the group closes with nothing drawn.
            ConversationListState contentResult = (ConversationListState) listState.getValue();
            ConversationListSuccess successState;
            if (contentResult instanceof ConversationListSuccess) {
                successState = (ConversationListSuccess) contentResult;
            } else {
                successState = null;
            }

            if (successState == null) {
                composer2.p(false);
            } else {
                float defaultThreshold = d0.h_2.a;

                // The refresh state is built by x4.d_2.t0 from an empty array, d0.s_2.b and
                // d0.g_2.d, and the same object goes to the effect, its key and d0.h_2.a.
                d0.s_2 refreshState = (d0.s_2) x4.d_2.t0(
                        new Object[0],
                        d0.s_2.b,
                        null,
                        d0.g_2.d,
                        composer2,
                        3072,
                        4);

                composer2.U(1743336960);

                // A new CollectConversationsEffect is made when composer.f reports a different
                // refreshState or helper, or when the stored value is f0.l_2.a; otherwise the
                // earlier one is reused.
                boolean cacheChangedMask = composer2.f(refreshState);
                HapticFeedback helperRef = helper;
                boolean cacheChangedPart1 = cacheChangedMask | composer2.f(helperRef);

                Object rememberedEffect = composer2.K();

                if (cacheChangedPart1 || rememberedEffect == f0.l_2.a) {
                    rememberedEffect = new CollectConversationsEffect(refreshState, helperRef, null);
                    composer2.e0(rememberedEffect);
                }
                J3.e_2 effectFunction = (J3.e_2) rememberedEffect;
                composer2.p(false);

                f0.d_2.f(effectFunction, composer2, refreshState);

                // selectionState must hold a non-null Boolean, since the value is cast and unboxed
                // here before being passed as the first argument of d0.h_2.a.
                boolean isRefreshing = (Boolean) selectionState.getValue();

                FillElement fillModifier = androidx.compose.foundation.layout.c_2.c;

                composer2.U(1743349244);

                // The select callback is a ConversationListActionLambda of kind 1, rebuilt when
                // helper differs per f, when viewModel differs per h, or when nothing usable is
                // stored.
                boolean changedPart2 = composer2.f(helperRef);
                ConversationListViewModel vmRef = viewModel;
                boolean changedTotal2 = changedPart2 | composer2.h(vmRef);
                Object rememberedSelect = composer2.K();
                if (changedTotal2 || rememberedSelect == f0.l_2.a) {
                    rememberedSelect = new ConversationListActionLambda(helperRef, vmRef, 1);
                    composer2.e0(rememberedSelect);
                }
                J3.a_2 successOnSelect = (J3.a_2) rememberedSelect;
                composer2.p(false);

                f0.a0_2 searchStateRef = searchState;
                J3.c_2 onDeleteRef = onDelete;
                J3.a_2 onRefreshRef = onRefresh;
                D.G_2 scrollHelperRef = scrollHelper;
                f0.a0_2 pinnedStateRef = pinnedState;
                Context contextRef = context;
                boolean hasSelectionRef = hasSelection;
                boolean hasFilterRef = hasFilter;
                Long selectedIdRef = selectedId;
                J3.c_2 onSelectRef = onSelect;
                J3.c_2 onPinRef = onPin;
                J3.c_2 onMuteRef = onMute;

                // This object is built anew on every pass through this branch; helper comes from
                // the field, and the other arguments come from the local copies above.
                ConversationListSuccessContent lambdaInstance =
                        new ConversationListSuccessContent(
                                successState,
                                scrollHelperRef,
                                pinnedStateRef,
                                helper,
                                contextRef,
                                hasSelectionRef,
                                hasFilterRef,
                                searchStateRef,
                                selectedIdRef,
                                vmRef,
                                onSelectRef,
                                onPinRef,
                                onMuteRef,
                                onDeleteRef,
                                onRefreshRef);

                // The content passes through n0.f_2.b with key 1357169005 before reaching
                // d0.h_2.a, alongside the cached select callback, the fill element and the refresh
                // state.
                d0.h_2.a(
                        isRefreshing,
                        successOnSelect,
                        fillModifier,
                        refreshState,
                        null,
                        null,
                        n0.f_2.b(1357169005, lambdaInstance, composer2),
                        composer2,
                        1573248);
                composer2.p(false);
            }
        }

        return v3.y_2.a;
    }
}
