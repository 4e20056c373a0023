/*
 * Composable content with two variants that share four MutableState holders. Variant 0 lays out a
 * vertically centred row. Its weighted column shows a label and, when pathState holds a file path,
 * a preview of that file sized by sizeState. After the column comes an icon action that runs a
 * remembered StatePairAction over titleState and subtitleState. Any other variant shows only a
 * button whose click runs a remembered ExportFormResetAction over all four states. In both
 * variants the click actions are cached in the composition and rebuilt only when a passed-in state
 * holder changes.
 */
package app.chat.ui

import android.net.Uri
import androidx.compose.foundation.layout.a_2
import applier.KeyHashUpdater
import java.io.File
import layout.ArrangementHolder
import layout.ColumnMeasure
import layout.RowLayout
import layout.RowMeasure
import material.ActionComposables
import material.ColorScheme
import app.render.ColorsLocal
import app.render.TextKt
import app.render.Typography
import material.TypographyLocal
import media.MediaKt
import node.ComposeUiNodeSetters
import resources.StringResources
import runtime.Composer
import runtime.ComposerCompanion
import runtime.ComposerImpl
import runtime.MutableState
import runtime.Updater
import app.settings.screen.ComposableLambdas
import app.settings.screen.ExportFormResetAction
import ui.Alignment
import ui.ModifierCompanion
import ui.ModifierMaterializer

class AttachmentFormContent(
    val titleState: MutableState<*>,
    val subtitleState: MutableState<*>,
    val pathState: MutableState<*>,
    val sizeState: MutableState<*>,
    val variant: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * This follows the usual Compose skip rule. When the low two bits of changed equal 2 and the
     * composer is skipping, nothing is emitted and the group is skipped to its end.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (variant) {

            0 -> {
                if ((changed and 3) != 2 || !(composer as ComposerImpl).skipping) {
                    val modifier = ModifierCompanion
                    val padded = a_2.j(modifier, 6.0F)
                    val middleAlign = Alignment.CenterVertically
                    // Children are placed from the start edge and centred vertically in the row.
                    val rowPolicy = RowMeasure.measurePolicy(ArrangementHolder.Start, middleAlign, composer, 48)
                    val composerImpl = composer as ComposerImpl
                    val rowKeyHash = composerImpl.compoundKeyHash
                    val rowLocalMap = composerImpl.currentCompositionLocalMap
                    val rowModifier = ModifierMaterializer.materialize(composer, padded)
                    val constructor = ComposeUiNodeSetters.Constructor
                    // Emit the row node
                    composerImpl.startReusableNode()
                    // inserting is true on first composition, so a new layout node is created. On
                    // recomposition the existing node is reused.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNodeSetters.SetMeasurePolicy
                    Updater.set(setMeasurePolicy, composer, rowPolicy)
                    val setLocals = ComposeUiNodeSetters.SetResolvedCompositionLocals
                    Updater.set(setLocals, composer, rowLocalMap)
                    val setKeyHash = ComposeUiNodeSetters.SetCompositeKeyHash
                    // The composite key hash is written only on insert or when the remembered hash
                    // differs, so an unchanged node is not rewritten.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != rowKeyHash) {
                        KeyHashUpdater.update(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                    }
                    val setModifier = ComposeUiNodeSetters.SetModifier
                    Updater.set(setModifier, composer, rowModifier)
                    // Emit a column that takes the remaining row width
                    val weight = RowLayout.weight(1.0F, true)
                    // The column stacks from the top at the start edge. Its weight of 1 with fill
                    // true makes it take whatever row width the trailing icon action leaves.
                    val columnPolicy = ColumnMeasure.measurePolicy(ArrangementHolder.Top, Alignment.Start, composer, 0)
                    val columnKeyHash = composerImpl.compoundKeyHash
                    val columnLocalMap = composerImpl.currentCompositionLocalMap
                    val columnModifier = ModifierMaterializer.materialize(composer, weight)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater.set(setMeasurePolicy, composer, columnPolicy)
                    Updater.set(setLocals, composer, columnLocalMap)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != columnKeyHash) {
                        KeyHashUpdater.update(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                    }
                    Updater.set(setModifier, composer, columnModifier)
                    // The label comes from a string resource. It uses the theme's labelLarge style
                    // and onSurface colour, both read from composition locals.
                    val value1 = StringResources.stringResource(composer, 2131821081)
                    val localTypography = TypographyLocal.LocalTypography
                    val textStyle = (composerImpl.consume(localTypography) as Typography).labelLarge
                    val localColorScheme = ColorsLocal.LocalColorScheme
                    val onSurface = (composerImpl.consume(localColorScheme) as ColorScheme).onSurface
                    TextKt.Text(
                        value1,
                        a_2.n(modifier, 8.0F, 2.0F, 0.0F, 0.0F, 12),
                        onSurface,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        textStyle,
                        composer,
                        48,
                        0,
                        65528
                    )
                    // pathState holds a nullable file path. The preview replace group is always
                    // started and ended, so the slot table keeps the same shape whether or not a
                    // path is set.
                    val value = pathState.value as String?
                    composerImpl.startReplaceGroup(1332240695)
                    if (value != null) {
                        // The path is turned into a file URI string. sizeState must hold a Number,
                        // which is passed on as a Long.
                        val value3 = Uri.fromFile(File(value)).toString()
                        MediaKt.FilePreview(
                            value3,
                            (composerImpl.consume(localColorScheme) as ColorScheme).onSurfaceVariant,
                            null,
                            (sizeState.value as Number).toLong(),
                            composer,
                            0,
                            4
                        )
                    }
                    // The first end closes the preview replace group and the second closes the
                    // column node. The row stays open for the icon action.
                    composerImpl.end(false)
                    composerImpl.end(true)
                    composerImpl.startReplaceGroup(1828311975)
                    val targetState = titleState
                    // Change checks are made on the state holders, not their current values. The
                    // action is therefore rebuilt only when a different holder is passed in, or on
                    // first composition while the slot is still Empty.
                    val changedState = composerImpl.changed(targetState)
                    val targetState2 = subtitleState
                    val changedSecond = changedState or composerImpl.changed(targetState2)
                    var rememberedValue2 = composerImpl.rememberedValue()
                    if (changedSecond || rememberedValue2 === ComposerCompanion.Empty) {
                        rememberedValue2 = StatePairAction(targetState, targetState2, 4)
                        composerImpl.updateRememberedValue(rememberedValue2)
                    }
                    // The cached value is cast back to a no-argument callback before it is given
                    // to the icon action.
                    val onClick = rememberedValue2 as Function0<Unit>
                    composerImpl.end(false)
                    ActionComposables.IconAction(
                        onClick,
                        null,
                        false,
                        null,
                        null,
                        ChatComposables.clearIconContent,
                        composer,
                        196608,
                        30
                    )
                    // Closes the row node opened at the start of this variant.
                    composerImpl.end(true)
                } else {
                    (composer as ComposerImpl).skipToGroupEnd()
                }
            }

            else -> {
                // Same skip rule as variant 0.
                if ((changed and 3) != 2 || !(composer as ComposerImpl).skipping) {
                    val composerImpl = composer as ComposerImpl
                    composerImpl.startReplaceGroup(2090598054)
                    val targetState = titleState
                    val changedState = composerImpl.changed(targetState)
                    val targetState2 = subtitleState
                    val changedSecond = changedState or composerImpl.changed(targetState2)
                    val targetState3 = pathState
                    val changedThird = changedSecond or composerImpl.changed(targetState3)
                    val targetState4 = sizeState
                    val changedFourth = changedThird or composerImpl.changed(targetState4)
                    var rememberedValue = composerImpl.rememberedValue()
                    // A change in any of the four holders, or an Empty slot, replaces the cached
                    // ExportFormResetAction. Otherwise the existing action is reused across
                    // recompositions.
                    if (changedFourth || rememberedValue === ComposerCompanion.Empty) {
                        rememberedValue = ExportFormResetAction(
                            targetState,
                            targetState2,
                            targetState3,
                            targetState4,
                            1
                        )
                        composerImpl.updateRememberedValue(rememberedValue)
                    }
                    val onClick = rememberedValue as Function0<Unit>
                    composerImpl.end(false)
                    // Only the click action and the reset button content are supplied. The other
                    // arguments are left null or false.
                    ActionComposables.TextFieldOrChip(
                        onClick,
                        null,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        ComposableLambdas.resetButtonContent,
                        composerImpl,
                        805306368,
                        510
                    )
                } else {
                    (composer as ComposerImpl).skipToGroupEnd()
                }
            }
        }
    }
}
