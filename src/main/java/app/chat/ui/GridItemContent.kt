/*
 * Provides the body of a lazy item, choosing between two layouts by kind; both layouts share the
 * same changed-flag check. Kind 0 reads the path at index from first's list, draws it with Coil's
 * AsyncImage inside a box and overlays a remove control. In that layout, second decides whether
 * the path is used as text or parsed as a Uri. Other kinds take the ListEntry at index from an
 * ItemListState and render it with EntryViews.entryRow. Each click action is rebuilt only when one
 * of its captured values reports a change; otherwise the existing one is reused.
 */
package app.chat.ui

import android.net.Uri
import app.render.H4
import coil3.compose.SingletonAsyncImageKt

/**
 * Lazy item content: kind 0 shows a preview of an item with a remove button,
 * any other kind shows an entry row.
 */
class GridItemContent(
    val first: Any,
    val second: Any,
    val third: Any,
    val fourth: Any,
    val fifth: Any,
    val sixth: Any,
    val kind: Int
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, indexArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> {
                val index = (indexArg as Number).toInt()
                val composer = composerArg as f0.m_2
                var changed = (changedArg as Number).toInt()
                // If the 0x30 bits are unset, they are filled from impl.d(index): 32 when it
                // returns true, 16 otherwise.
                if ((changed and 0x30) == 0) {
                    changed = changed or if ((composer as f0.q_2).d(index)) 32 else 16
                }
                // The mask 0x91 keeps bits 0x80, 0x10 and 0x01. Content is skipped only when the
                // result is 144 (0x80 and 0x10 set, 0x01 clear) and B() is true. Example: changed
                // = 16 masks to 16, so the content is drawn.
                if ((changed and 0x91) == 144 && (composer as f0.q_2).B()) {
                    (composer as f0.q_2).O()
                } else {
                    val itemsState = first as f0.a0_2
                    // Throws if index is past the end of the list or if the element is not a
                    // String.
                    val path = (itemsState.value as List<*>)[index] as String
                    val isTextState = second as f0.a0_2
                    val impl = composer as f0.q_2
                    val description: String
                    // Text items get a fixed description. Others get resource 2131820745 formatted
                    // with a one-based position: index 0 in a 3-item list gives the arguments 1
                    // and 3.
                    if (isTextState.value as Boolean) {
                        description = Y.b_2.k(impl, 1257693959, 2131820759, impl, false)
                    } else {
                        impl.U(1257818331)
                        description = P1.L_2.c0(2131820745, arrayOf<Any>(index + 1, (itemsState.value as List<*>).size), impl)
                        impl.p(false)
                    }
                    val modifier = r0.n_2.d
                    val measurePolicy = C.u_2.e(r0.b_2.d, false)
                    val keyHash = impl.P
                    val localMap = impl.m()
                    val materialized = r0.a_2.d(composer, modifier)
                    val constructor = Q0.j_2.b
                    // The constructor goes to l only when impl.O is true; otherwise h0 is called.
                    // After that, the measure policy, local map and modifier are set. The key hash
                    // is rewritten when O is true or K differs from it.
                    impl.Y()
                    if (impl.O) {
                        impl.l(constructor)
                    } else {
                        impl.h0()
                    }
                    f0.d_2.V(Q0.j_2.f, composer, measurePolicy)
                    f0.d_2.V(Q0.j_2.e, composer, localMap)
                    val setKeyHash = Q0.j_2.g
                    if (impl.O || impl.K() != keyHash) {
                        s1.a_2.i(keyHash, impl, keyHash, setKeyHash)
                    }
                    f0.d_2.V(Q0.j_2.d, composer, materialized)
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    // In text mode the path string is the model as is; otherwise it is parsed as a
                    // Uri.
                    val model: Any = if (isTextState.value as Boolean) path else Uri.parse(path)
                    val imageModifier = p3.r1_2.c(androidx.compose.foundation.layout.c_2.o(modifier, 84), K.f_2.a(10))
                    impl.U(-535531285)
                    val selectedState = third as f0.a0_2
                    val selectedChanged = impl.f(selectedState) or impl.f(path)
                    val previewState = fourth as f0.a0_2
                    val imageClickChanged = selectedChanged or impl.f(previewState)
                    var imageClick = impl.K()
                    val empty = f0.l_2.a
                    // The action is rebuilt and passed to e0 when selectedState, path or
                    // previewState report a change through f, or when K returns the f0.l_2.a
                    // sentinel. Otherwise the value returned by K is reused.
                    if (imageClickChanged || imageClick === empty) {
                        imageClick = C2.ImageClickAction(path, selectedState, previewState, 3)
                        impl.e0(imageClick)
                    }
                    val onImageClick = imageClick as Function0<Unit>
                    impl.p(false)
                    SingletonAsyncImageKt.AsyncImage_10Xjiaw(model, description,
                            androidx.compose.foundation.a_2.f(imageModifier, false, null, null, onImageClick, 7), null, null, null,
                            O0.i_2.a, 0.0f, null, 0, false, composer, 1572864, 0, 1976)
                    impl.U(-535515169)
                    val fifthState = fifth as f0.a0_2
                    val fifthChanged = impl.f(fifthState)
                    val sixthState = sixth as f0.a0_2
                    val removeChanged = fifthChanged or impl.f(sixthState) or impl.f(path)
                    var iconClick = impl.K()
                    // The remove action follows the same pattern and captures path, isTextState,
                    // and the fifth and sixth states.
                    if (removeChanged || iconClick === empty) {
                        iconClick = C2.IconClickAction(path, isTextState, fifthState, sixthState, 7)
                        impl.e0(iconClick)
                    }
                    val onIconClick = iconClick as Function0<Unit>
                    impl.p(false)
                    // The remove control is aligned inside the box at r0.b_2.f and draws
                    // iconButtonContent.
                    app.render.S2_2.h(onIconClick,
                            androidx.compose.foundation.a_2.b(p3.r1_2.c(androidx.compose.foundation.layout.c_2.o(androidx.compose.foundation.layout.a_2.j(boxScope.align(modifier,
                            r0.b_2.f), 2), 24), K.f_2.a), y0.t_2.b(y0.t_2.b, 0.55f), y0.N_2.a), false, null, null,
                            ComposableContent.iconButtonContent, composer, 196608, 28)
                    impl.p(true)
                }
                return Unit
            }
            else -> {
                val index = (indexArg as Number).toInt()
                val composer = composerArg as f0.m_2
                var changed = (changedArg as Number).toInt()
                if ((changed and 0x30) == 0) {
                    changed = changed or if ((composer as f0.q_2).d(index)) 32 else 16
                }
                if ((changed and 0x91) == 144 && (composer as f0.q_2).B()) {
                    (composer as f0.q_2).O()
                } else {
                    val listState = first as app.gif.ItemListState
                    // Uses index directly on listState.items, so the element there must be a
                    // ListEntry.
                    val entry = listState.items[index] as app.gif.ListEntry
                    val impl = composer as f0.q_2
                    impl.U(-757532417)
                    val actionsChanged = impl.f(second as app.gif.EntryActions) or impl.f(third as Function1<*, *>)
                    val coroutineScope = fourth as d4.c_2
                    val capturesChanged = actionsChanged or impl.h(coroutineScope) or impl.f(fifth as H4) or impl.f(sixth as Function0<*>)
                    // Besides the captured values, the action is also rebuilt when listState
                    // changes or when the 0x70 bits of changed equal 32. The code above sets that
                    // value when impl.d(index) returned true.
                    val shouldUpdate = impl.h(listState) or capturesChanged or ((changed and 0x70) == 32)
                    var entryClick = impl.K()
                    if (shouldUpdate || entryClick === f0.l_2.a) {
                        entryClick = app.gif.EntryClickAction(first as app.gif.ItemListState, index, second as app.gif.EntryActions,
                                third as Function1<Any?, Any?>, coroutineScope, fifth as H4, sixth as Function0<Unit>)
                        impl.e0(entryClick)
                    }
                    val onEntryClick = entryClick as Function0<Unit>
                    impl.p(false)
                    // The row receives the entry together with the new or reused click action.
                    app.gif.EntryViews.entryRow(entry, onEntryClick, impl, 0)
                }
                return Unit
            }
        }
    }
}
