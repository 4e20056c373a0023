/*
 * A single content lambda class that renders one of four pieces of UI selected by kind. Each case
 * reads the shared MutableState differently. Kind 0 remembers a StateAction click handler and
 * passes it to S2_2.h with an icon. Kind 1 shows a section header and adds a placeholder when the
 * state holds an empty List. Kind 2 shows a header, a placeholder for an empty Set and a notice as
 * the set nears or reaches 50 entries. Any other kind shows a count text. Because each case casts
 * state.value directly, the state's runtime type must match the kind or a ClassCastException is
 * thrown.
 */
package app.chat.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.actions.StateAction
import app.components.SectionHeader
import app.settings.screen.SettingsEntries
import app.settings.screen.SettingsTabLambdas
import app.render.C5
import app.render.m6
import com.message.app.R

class ChatSlotContent(val state: MutableState<Any?>, val kind: Int) :
    Function3<Any?, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composer: Composer, flags: Int) {
        // kind is fixed at construction, so the caller picks the case; ChatAnimatedContent, for
        // example, passes 0.
        when (kind) {
            0 -> { // Top bar action button
                // When the flags masked with 0x11 equal 16 and the composer reports skipping, the
                // body is skipped and the earlier output stays; every case begins with this check.
                if ((flags and 0x11) == 16 && composer.skipping) composer.skipToGroupEnd()
                else {
                    composer.startReplaceableGroup(-1406557946)
                    // The handler is cached in the composer's remembered slot and rebuilt only
                    // when state is a different object or nothing was stored yet, so
                    // recompositions reuse the same StateAction(state, 13).
                    val stateChanged = composer.changed(state)
                    var onClick = composer.rememberedValue()
                    if (stateChanged || onClick == Composer.Empty) {
                        onClick = StateAction(state, 13)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceableGroup()
                    // The remembered handler becomes the click argument of S2_2.h, together with
                    // ChatScreenLambdas.actionIcon.
                    app.render.S2_2.h(onClick as () -> Unit, null, false, null, null, ChatScreenLambdas.actionIcon, composer, 196608, 30)
                }
            }
            1 -> { // Section header with empty placeholder
                if ((flags and 0x11) == 16 && composer.skipping) composer.skipToGroupEnd()
                else {
                    SectionHeader(P1.L_2.d0(composer, R.string.no_five_minute_sus), composer, 0)
                    // Here state must hold a List: an empty list adds the SettingsTabLambdas
                    // placeholder under the header, while a non-empty one shows the header alone.
                    if ((state.value as List<*>).isEmpty()) {
                        app.render.G2.a(
                            SettingsTabLambdas.tabLambdaC, null, null, SettingsTabLambdas.tabLambdaD,
                            null, null, null, 0.0f, 0.0f, composer, 3078, 502
                        )
                    }
                }
            }
            2 -> { // Header with limit notice
                if ((flags and 0x11) == 16 && composer.skipping) composer.skipToGroupEnd()
                else {
                    val headerTitle = P1.L_2.d0(composer, R.string.common_channels)
                    // The typography and color scheme locals are kept in variables so the notice
                    // texts below read their styles from the same sources as the header.
                    val typographyLocal = m6.a
                    val headerStyle = composer.consume(typographyLocal).n
                    val colorSchemeLocal = app.render.F0_2.a
                    val headerColor = composer.consume(colorSchemeLocal).s
                    val modifier = Modifier
                    val horizontalPadding = 16f
                    val smallPadding = 4f
                    C5.b(
                        headerTitle,
                        androidx.compose.foundation.layout.a_2.n(modifier, horizontalPadding, 12f, 0.0f, smallPadding, 4),
                        headerColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        headerStyle, composer, 48, 0, 65528
                    )
                    // The empty-set check has its own group, separate from the keyed groups of the
                    // notice bands that follow.
                    composer.startReplaceableGroup(1983653984)
                    // In this case state must hold a Set, and its size drives both the placeholder
                    // and the notice.
                    val channels = state.value as Set<*>
                    if (channels.isEmpty()) {
                        app.render.G2.a(
                            SettingsEntries.tabLambdaS, null, null, SettingsEntries.tabLambdaT,
                            null, null, null, 0.0f, 0.0f, composer, 3078, 502
                        )
                    }
                    composer.endReplaceableGroup()
                    val count = channels.size
                    // The size falls into three bands. At 50 or more, the full message shows with
                    // 50 as its argument and color w. From 40 to 49, the getting-full message
                    // shows with the count and 50; a size of 43, for example, formats with 43 and
                    // 50 in color s. Below 40, nothing is shown.
                    if (count >= 50) {
                        composer.startReplaceableGroup(1364126271)
                        val text = P1.L_2.c0(R.string.sync_filters_already_full, arrayOf<Any>(50), composer)
                        val style = composer.consume(typographyLocal).l
                        val color = composer.consume(colorSchemeLocal).w
                        C5.b(
                            text,
                            androidx.compose.foundation.layout.a_2.k(modifier, horizontalPadding, smallPadding),
                            color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            style, composer, 48, 0, 65528
                        )
                        composer.endReplaceableGroup()
                    } else if (count >= 40) {
                        composer.startReplaceableGroup(1364581196)
                        val text = P1.L_2.c0(R.string.sync_filters_getting_full, arrayOf<Any>(count, 50), composer)
                        val style = composer.consume(typographyLocal).l
                        val color = composer.consume(colorSchemeLocal).s
                        C5.b(
                            text,
                            androidx.compose.foundation.layout.a_2.k(modifier, horizontalPadding, smallPadding),
                            color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            style, composer, 48, 0, 65528
                        )
                        composer.endReplaceableGroup()
                    } else {
                        // The lowest band still opens and closes a keyed group, so each of the
                        // three bands occupies a distinct group.
                        composer.startReplaceableGroup(1365009802)
                        composer.endReplaceableGroup()
                    }
                }
            }
            else -> { // Count text
                if ((flags and 0x11) == 16 && composer.skipping) composer.skipToGroupEnd()
                else {
                    val countText: String
                    // Here state must hold a Number. A count of 1 or more uses the plural resource
                    // with the count as both quantity and format argument, so 3 selects the form
                    // for 3 and inserts 3. A count of 0 or below uses notification_conf_none
                    // instead.
                    if ((state.value as Number).toInt() > 0) {
                        composer.startReplaceableGroup(537287865)
                        countText = P1.L_2.Q(
                            R.plurals.notification_conf_count,
                            (state.value as Number).toInt(),
                            arrayOf<Any>((state.value as Number).toInt()),
                            composer
                        )
                        composer.endReplaceableGroup()
                    } else {
                        countText = Y.b_2.k(composer, 537432728, R.string.notification_conf_none, composer, false)
                    }
                    val typographyLocal = m6.a
                    val titleTextStyle = composer.consume(typographyLocal).l
                    val titleColor = composer.consume(app.render.F0_2.a).s
                    C5.b(
                        countText,
                        androidx.compose.foundation.layout.a_2.l(Modifier, 0.0f, 8f, 1),
                        titleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        titleTextStyle, composer, 48, 0, 65528
                    )
                }
            }
        }
    }
}
