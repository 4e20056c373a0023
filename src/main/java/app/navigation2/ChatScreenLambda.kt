/*
 * Renders one of three composable bodies chosen by `$switch`, casting the two other constructor
 * values to different types in each branch. Branch 1 lays out a row with the conversation list, a
 * divider and a detail pane. The detail pane passes the selected id through `s1_2.a` to a nested
 * ChatScreenLambda built with index 0, which shows that chat or a placeholder. Branches 0 and 1
 * share one state object and navController and rebuild their callbacks only when those change. The
 * last branch draws an avatar, either a placeholder or the contact's picture.
 */
package app.navigation2

import C.H0_2
import C.J0_2
import C.u_2
import O0.I_2
import P1.L_2
import Y1.E_2
import Z0.K_2
import androidx.compose.foundation.layout.FillElement
import avatars.AvatarViews
import avatarsettings.AvatarConfig
import avatarsettings.AvatarShapes
import app.render.C5
import app.render.D0_2
import app.render.F0_2
import app.render.S2_2
import app.render.g5
import app.render.l6
import app.render.m6
import chat.ChatScreens
import contacts.ContactInfo
import conversations.ConversationListScreen
import conversations.ConversationSingletons
import f0.R0_2
import f0.S0
import f0.S_2
import f0.a0_2
import f0.k0_2
import groups.GroupHelpers
import lambdas.NavOptionsLambda
import nodes.NodeHelpers
import app.presentation.coroutines.r1_2
import app.presentation.coroutines.s1_2
import settings.AvatarStyle

/**
 * In branches 0 and 1, `$navEntry` is the `a0_2` state holding the selected thread id and
 * `$navController` is the `E_2` controller; in the last branch they are an AvatarConfig and a
 * ContactInfo, so the values must match the index or the casts in `b` throw.
 */
@Suppress("NOTHING_TO_INLINE", "INAPPLICABLE_JVM_NAME")
class ChatScreenLambda(@JvmField val `$switch`: Int, @JvmField val `$navEntry`: Any?, @JvmField val `$navController`: Any?) : J3.g_2 {
    /**
     * Any index other than 0 or 1 falls through to the avatar branch, so a wrong index fails only
     * when that branch's casts do.
     */
    override fun b(scopeArg: Any?, targetArg: Any?, composerArg: Any?, changedArg: Any?): Any = when (this.`$switch`) {
        0 -> {
          scopeArg as t.h_2
          // Branch 1 builds this lambda as the content of `s1_2.a` with the selected id as target,
          // so a null id here selects the placeholder path.
          val threadId = targetArg as Long?
          val composer = composerArg as f0.m_2
          val changed = (changedArg as Number).toInt()
          if (threadId != null) {
            val impl = composer as f0.q_2
            impl.U(-1379292255)
            val id: Long = threadId
            impl.U(-460131340)
            val selectedId = this.`$navEntry` as a0_2
            val selectedChanged = impl.f(selectedId)
            var onBack = impl.K()
            val empty: S_2 = f0.l_2.a
            // A new StateActionLambda is built only when `f` flags a changed state object or `K`
            // yields the empty marker `f0.l_2.a`; otherwise the object already returned by `K` is
            // reused across passes.
            if (selectedChanged || onBack === empty) {
              onBack = StateActionLambda(selectedId, 0)
              impl.e0(onBack)
            }
            val onBackAction = onBack as J3.a_2
            impl.p(false)
            impl.U(-460128781)
            val navController = this.`$navController` as E_2
            // Both navigation callbacks depend only on navController: `h` gives the change flag
            // for the first one, and `GroupHelpers.restartGroupChanged`, given the next group key,
            // gives it for the second.
            val navChanged = impl.h(navController)
            var firstCallback = impl.K()
            if (navChanged || firstCallback === empty) {
              // Indices 3 and 4 select the NavigationCallbackLambda action, and the results fill
              // ChatScreen's third and fourth parameters in that order, so swapping the indices
              // swaps the callbacks.
              firstCallback = NavigationCallbackLambda(navController, 3)
              impl.e0(firstCallback)
            }
            val firstAction = firstCallback as J3.c_2
            val navChangedAgain = GroupHelpers.restartGroupChanged(impl, false, -460123169, navController)
            var secondCallback = impl.K()
            if (navChangedAgain || secondCallback === empty) {
              secondCallback = NavigationCallbackLambda(navController, 4)
              impl.e0(secondCallback)
            }
            val secondAction = secondCallback as J3.c_2
            impl.p(false)
            // Example: with changed 22 (binary 10110), `shr 3` gives 2 and `and 0xe` keeps 2,
            // which is the value passed on to ChatScreen.
            ChatScreens.ChatScreen(id, onBackAction, firstAction, secondAction, null, null, impl, (changed shr 3) and 0xe, 48)
            impl.p(false)
          } else {
            // No chat selected: a full-size box with a placeholder text.
            val impl = composer as f0.q_2
            impl.U(-1378706727)
            val fillMaxSize: FillElement = androidx.compose.foundation.layout.c_2.c
            val measurePolicy: I_2 = u_2.e(r0.b_2.h, false)
            val keyHash = impl.P
            val localMap: k0_2 = impl.m()
            val modifier: r0.q_2 = r0.a_2.d(impl, fillMaxSize)
            val nodeFactory: Q0.i_2 = Q0.j_2.b
            impl.Y()
            if (impl.O) {
              impl.l(nodeFactory)
            } else {
              impl.h0()
            }
            f0.d_2.V(Q0.j_2.f, impl, measurePolicy)
            f0.d_2.V(Q0.j_2.e, impl, localMap)
            val setKeyHash: Q0.h_2 = Q0.j_2.g
            // The key hash is written only when `O` is true or the value from `K` differs from
            // keyHash.
            if (impl.O || impl.K() != keyHash) {
              NodeHelpers.updateCompositeKeyHash(keyHash, impl, keyHash, setKeyHash)
            }
            f0.d_2.V(Q0.j_2.d, impl, modifier)
            // The placeholder text is looked up through `L_2.d0` by resource id, styled with the
            // `j` field of the `l6` read through `m6.a`, and coloured with the `s` field of the
            // `D0_2` read through `F0_2.a`.
            val text = L_2.d0(impl, 2131821236)
            val style: K_2 = (impl.k(m6.a) as l6).j
            C5.b(text, null, (impl.k(F0_2.a) as D0_2).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, style, impl, 0, 0, 65530)
            impl.p(true)
            impl.p(false)
          }
          Unit
        }
        // The row and both panes are each set up with the same sequence as the placeholder box in
        // branch 0: measure policy, local map, key hash, then modifier.
        1 -> {
          scopeArg as t.h_2
          targetArg as Y1.m_2
          val composer = composerArg as f0.m_2
          (changedArg as Number).toInt()
          val modifierCompanion = r0.n_2.d
          val fillMaxSize: FillElement = androidx.compose.foundation.layout.c_2.c
          val rowPolicy: H0_2 = C.F0_2.b(C.n_2.a, r0.b_2.m, composer, 0)
          val impl = composer as f0.q_2
          val rowKeyHash = impl.P
          val rowLocalMap: k0_2 = impl.m()
          val rowModifier: r0.q_2 = r0.a_2.d(composer, fillMaxSize)
          val nodeFactory: Q0.i_2 = Q0.j_2.b
          impl.Y()
          if (impl.O) {
            impl.l(nodeFactory)
          } else {
            impl.h0()
          }
          val setMeasurePolicy: Q0.h_2 = Q0.j_2.f
          f0.d_2.V(setMeasurePolicy, composer, rowPolicy)
          val setLocalMap: Q0.h_2 = Q0.j_2.e
          f0.d_2.V(setLocalMap, composer, rowLocalMap)
          val setKeyHash: Q0.h_2 = Q0.j_2.g
          if (impl.O || impl.K() != rowKeyHash) {
            NodeHelpers.updateCompositeKeyHash(rowKeyHash, impl, rowKeyHash, setKeyHash)
          }
          val setModifier: Q0.h_2 = Q0.j_2.d
          f0.d_2.V(setModifier, composer, rowModifier)
          // List pane, weight 1
          val rowScope: J0_2 = J0_2.a
          // Both panes pass through `rowScope.a` and then `c_2.c` with 1.0f; only the first factor
          // differs, 1.0f here and 2.0f for the detail pane.
          val listPaneModifierIn: r0.q_2 = androidx.compose.foundation.layout.c_2.c(rowScope.a(1.0f, true), 1.0f)
          val topStart: r0.i_2 = r0.b_2.d
          val listPanePolicy: I_2 = u_2.e(topStart, false)
          val listPaneKeyHash = impl.P
          val listPaneLocalMap: k0_2 = impl.m()
          val listPaneModifier: r0.q_2 = r0.a_2.d(composer, listPaneModifierIn)
          impl.Y()
          if (impl.O) {
            impl.l(nodeFactory)
          } else {
            impl.h0()
          }
          f0.d_2.V(setMeasurePolicy, composer, listPanePolicy)
          f0.d_2.V(setLocalMap, composer, listPaneLocalMap)
          if (impl.O || impl.K() != listPaneKeyHash) {
            NodeHelpers.updateCompositeKeyHash(listPaneKeyHash, impl, listPaneKeyHash, setKeyHash)
          }
          f0.d_2.V(setModifier, composer, listPaneModifier)
          impl.U(1025294937)
          val selectedId = this.`$navEntry` as a0_2
          val selectedChanged = impl.f(selectedId)
          var onSelect = impl.K()
          val empty: S_2 = f0.l_2.a
          // onSelect is rebuilt only when the selection state object changes or the slot is empty,
          // so the list keeps the same StateCallbackLambda between passes.
          if (selectedChanged || onSelect === empty) {
            onSelect = StateCallbackLambda(selectedId, 0)
            impl.e0(onSelect)
          }
          val onSelectAction = onSelect as J3.c_2
          impl.p(false)
          impl.U(1025299446)
          val navController = this.`$navController` as E_2
          val navChanged = impl.h(navController)
          // The eight NavigationActionLambda objects with indices 0 to 7 follow one pattern. The
          // change flag for index 0 comes from `h`, and each later flag comes from
          // `GroupHelpers.restartGroupChanged` with the next group key. ConversationList receives
          // them in index order, so an object's position in that call decides where it is used.
          var action0 = impl.K()
          if (navChanged || action0 === empty) {
            action0 = NavigationActionLambda(navController, 0)
            impl.e0(action0)
          }
          val navAction0 = action0 as J3.a_2
          val navChanged1 = GroupHelpers.restartGroupChanged(impl, false, 1025303728, navController)
          var action1 = impl.K()
          if (navChanged1 || action1 === empty) {
            action1 = NavigationActionLambda(navController, 1)
            impl.e0(action1)
          }
          val navAction1 = action1 as J3.a_2
          val navChanged2 = GroupHelpers.restartGroupChanged(impl, false, 1025307890, navController)
          var action2 = impl.K()
          if (navChanged2 || action2 === empty) {
            action2 = NavigationActionLambda(navController, 2)
            impl.e0(action2)
          }
          val navAction2 = action2 as J3.a_2
          val navChanged3 = GroupHelpers.restartGroupChanged(impl, false, 1025312127, navController)
          var action3 = impl.K()
          if (navChanged3 || action3 === empty) {
            action3 = NavigationActionLambda(navController, 3)
            impl.e0(action3)
          }
          val navAction3 = action3 as J3.a_2
          val navChanged4 = GroupHelpers.restartGroupChanged(impl, false, 1025316734, navController)
          var action4 = impl.K()
          if (navChanged4 || action4 === empty) {
            action4 = NavigationActionLambda(navController, 4)
            impl.e0(action4)
          }
          val navAction4 = action4 as J3.a_2
          val navChanged5 = GroupHelpers.restartGroupChanged(impl, false, 1025321410, navController)
          var action5 = impl.K()
          if (navChanged5 || action5 === empty) {
            action5 = NavigationActionLambda(navController, 5)
            impl.e0(action5)
          }
          val navAction5 = action5 as J3.a_2
          val navChanged6 = GroupHelpers.restartGroupChanged(impl, false, 1025326097, navController)
          var action6 = impl.K()
          if (navChanged6 || action6 === empty) {
            action6 = NavigationActionLambda(navController, 6)
            impl.e0(action6)
          }
          val navAction6 = action6 as J3.a_2
          val navChanged7 = GroupHelpers.restartGroupChanged(impl, false, 1025330261, navController)
          var action7 = impl.K()
          if (navChanged7 || action7 === empty) {
            action7 = NavigationActionLambda(navController, 7)
            impl.e0(action7)
          }
          val navAction7 = action7 as J3.a_2
          impl.p(false)
          // selectedState is the same object as selectedId, so this read for the list and the
          // later read for the detail pane come from one state.
          val selected = selectedId.value as Long?
          val selectedState: R0_2 = selectedId
          ConversationListScreen.ConversationList(onSelectAction, navAction0, navAction1, navAction2, navAction3, navAction4,
                  navAction5, navAction6, navAction7, selected, null, composer, 0, 0, 1024)
          impl.p(true)
          val dividerModifier: r0.q_2 = androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0f)
          val colorSchemeLocal: S0 = F0_2.a
          // The divider between the panes uses `c_2.c` on the modifier companion with 1.0f and is
          // coloured from the `B` field of the `D0_2` read through `F0_2.a`.
          S2_2.m(dividerModifier, 0.0f, (impl.k(colorSchemeLocal) as D0_2).B, composer, 6)
          // Detail pane, weight 2
          val detailPaneModifierIn: r0.q_2 = androidx.compose.foundation.layout.c_2.c(rowScope.a(2.0f, true), 1.0f)
          val detailPanePolicy: I_2 = u_2.e(topStart, false)
          val detailPaneKeyHash = impl.P
          val detailPaneLocalMap: k0_2 = impl.m()
          val detailPaneModifier: r0.q_2 = r0.a_2.d(composer, detailPaneModifierIn)
          impl.Y()
          if (impl.O) {
            impl.l(nodeFactory)
          } else {
            impl.h0()
          }
          f0.d_2.V(setMeasurePolicy, composer, detailPanePolicy)
          f0.d_2.V(setLocalMap, composer, detailPaneLocalMap)
          if (impl.O || impl.K() != detailPaneKeyHash) {
            NodeHelpers.updateCompositeKeyHash(detailPaneKeyHash, impl, detailPaneKeyHash, setKeyHash)
          }
          f0.d_2.V(setModifier, composer, detailPaneModifier)
          val detailSelected = selectedState.value as Long?
          impl.U(1025360329)
          var transition = impl.K()
          // Unlike the callbacks, the transition spec has no change key. `NavOptionsLambda(21)` is
          // built only when the slot holds the empty marker, and that object is reused afterwards.
          if (transition === empty) {
            transition = NavOptionsLambda(21)
            impl.e0(transition)
          }
          val transitionSpec = transition as J3.c_2
          impl.p(false)
          // `s1_2.a` receives detailSelected under the label "detailPane" and a content lambda
          // that is a new ChatScreenLambda with index 0. That lambda shares selectedState and
          // navController, so branch 0 gets the target id.
          s1_2.a(detailSelected, null, transitionSpec, null, "detailPane", null,
                  n0.f_2.b(-323053357, ChatScreenLambda(0, selectedState, navController), composer),
                  composer, 1597824, 42)
          impl.p(true)
          impl.p(true)
          Unit
        }
        else -> {
          scopeArg as t.h_2
          val loading = targetArg as Boolean
          val composer = composerArg as f0.m_2
          (changedArg as Number).toInt()
          // Both avatar paths take the avatar size from this AvatarConfig and convert it to Float.
          val size = (this.`$navEntry` as AvatarConfig).size
          if (loading) {
            val impl = composer as f0.q_2
            impl.U(-228734564)
            // The loading placeholder sizes a modifier with `c_2.o`. It shapes it with `r1_2.c`
            // using the shape AvatarShapes gives for the current AvatarStyle. It uses the `c`
            // colour of `D0_2` and ConversationSingletons.avatarPlaceholder as content.
            g5.a(r1_2.c(androidx.compose.foundation.layout.c_2.o(r0.n_2.d, size.toFloat()),
                    AvatarShapes.shapeFor(impl.k(AvatarShapes.LocalAvatarStyle) as AvatarStyle)), null,
                    (impl.k(F0_2.a) as D0_2).c, 0L, 0.0f, 0.0f, null,
                    ConversationSingletons.avatarPlaceholder, impl, 12582912, 122)
            impl.p(false)
          } else {
            val impl = composer as f0.q_2
            impl.U(-227907019)
            val contact = this.`$navController` as ContactInfo
            var name: String? = contact.displayName
            // Fall back to the first address when there is no display name
            if (S3.s_2.z0(name)) {
              name = w3.l_2.R(contact.addresses) as String?
              if (name == null) {
                name = ""
              }
            }
            val sizeDp = size.toFloat()
            AvatarViews.Avatar(name, contact.photoUri, null, sizeDp, null, null, impl, 0, 52)
            impl.p(false)
          }
          Unit
        }
    }
}
