/*
 * Composable content that stacks a title and an optional subtitle in a column, both in the theme's
 * labelSmall style. The title colour is read from colorState. The subtitle is drawn only when
 * showSubtitle is true and uses the scheme's onSurfaceVariant.
 */
package app.chat.ui

import applier.KeyHashUpdater
import graphics.Color
import layout.ArrangementHolder
import layout.ColumnMeasure
import material.ColorScheme
import app.render.ColorsLocal
import app.render.TextKt
import app.render.Typography
import material.TypographyLocal
import node.ComposeUiNodeSetters
import runtime.Composer
import runtime.ComposerImpl
import runtime.State
import runtime.Updater
import ui.Alignment
import ui.ModifierCompanion
import ui.ModifierMaterializer

class TitledTextContent(
    val title: String,
    val showSubtitle: Boolean,
    val subtitle: String,
    val colorState: State<*>,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Standard Compose skip: when the low two bits of changed equal 2 and the composer is
        // skipping, nothing has changed, so the group is skipped and the method returns early.
        if ((changed and 3) == 2 && (composer as ComposerImpl).skipping) {
            (composer as ComposerImpl).skipToGroupEnd()
            return
        }
        val modifier = ModifierCompanion
        val measurePolicy = ColumnMeasure.measurePolicy(ArrangementHolder.Top, Alignment.Start, composer, 0)
        val composerImpl = composer as ComposerImpl
        val keyHash = composerImpl.compoundKeyHash
        val localMap = composerImpl.currentCompositionLocalMap
        val materialized = ModifierMaterializer.materialize(composer, modifier)
        val constructor = ComposeUiNodeSetters.Constructor
        // Emit the column node
        composerImpl.startReusableNode()
        // Creates the node on first composition and reuses it afterwards.
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        Updater.set(ComposeUiNodeSetters.SetMeasurePolicy, composer, measurePolicy)
        Updater.set(ComposeUiNodeSetters.SetResolvedCompositionLocals, composer, localMap)
        val setKeyHash = ComposeUiNodeSetters.SetCompositeKeyHash
        // The key hash is rewritten only on insert or when it differs from the remembered one.
        if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
            KeyHashUpdater.update(keyHash, composerImpl, keyHash, setKeyHash)
        }
        Updater.set(ComposeUiNodeSetters.SetModifier, composer, materialized)
        val localTypography = TypographyLocal.LocalTypography
        val titleStyle = (composerImpl.consume(localTypography) as Typography).labelSmall
        // colorState is read during composition, so a new colour triggers recomposition of this
        // content. Its value must be a Color, or the cast throws.
        val colorValue = (colorState.value as Color).value
        TextKt.Text(
            title,
            null,
            colorValue,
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
            titleStyle,
            composer,
            0,
            0,
            65530
        )
        // The subtitle sits in a replace group that is always started and ended, so toggling
        // showSubtitle keeps the slot table aligned.
        composerImpl.startReplaceGroup(-1046892992)
        if (showSubtitle) {
            val subtitleStyle = (composerImpl.consume(localTypography) as Typography).labelSmall
            val subtitleColor = (composerImpl.consume(ColorsLocal.LocalColorScheme) as ColorScheme).onSurfaceVariant
            TextKt.Text(
                subtitle,
                null,
                subtitleColor,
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
                subtitleStyle,
                composer,
                0,
                0,
                65530
            )
        }
        composerImpl.end(false)
        // The first end closes the subtitle group and the second closes the column node.
        composerImpl.end(true)
    }
}
