/*
 * Composable content for a two-state form, chosen by variant. Variants 0, 1 and 2 each show one
 * button whose click runs a StatePairAction over the two states. They differ only in the action
 * tag and the button content (close, apply, save). Variant 3 lays out a column of two full-width
 * text fields, each bound to one state holding a String and updated through a remembered
 * TextFieldLambda. Any other variant shows a scrollable column with one status text, chosen from
 * firstState as a Boolean and secondState as a nullable StatusInfo, so what both states hold
 * depends on variant.
 */
package app.chat.ui

import androidx.compose.foundation.layout.c_2
import applier.KeyHashUpdater
import components.TextFieldLambda
import layout.ArrangementHolder
import layout.ColumnMeasure
import layout.SpacerKt
import material.ActionComposables
import material.TextFieldKt
import app.render.TextKt
import node.ComposeUiNodeSetters
import resources.StringResources
import runtime.Composer
import runtime.ComposerCompanion
import runtime.ComposerImpl
import runtime.MutableState
import runtime.Updater
import app.settings.screen.ComposableLambdas
import settings.FieldLabelLambdas
import status.StatusInfo
import text.KeyboardOptions
import ui.Alignment
import ui.ModifierCompanion
import ui.ModifierMaterializer
import util.ScrollUtils

/**
 * Both states are typed as MutableState of unknown type, and each variant casts their values
 * itself. Passing the wrong value type therefore fails only when the variant that reads it
 * composes.
 */
class InputFieldsContent(
    val firstState: MutableState<*>,
    val secondState: MutableState<*>,
    val variant: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * Every branch applies the Compose skip rule. When the low two bits of changed equal 2 and the
     * composer is skipping, the group is skipped and nothing is emitted.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (variant) {

            0 -> {
                if ((changed and 3) != 2 || !(composer as ComposerImpl).skipping) {
                    val composerImpl = composer as ComposerImpl
                    // The remember block sits in its own replace group, so the rememberedValue
                    // read and the update address the same slot on every pass.
                    composerImpl.startReplaceGroup(-1018648024)
                    val targetState = firstState
                    val changedState = composerImpl.changed(targetState)
                    var rememberedValue = composerImpl.rememberedValue()
                    // Only firstState is checked here. The cached action is rebuilt when a
                    // different firstState holder arrives or the slot is still Empty; a new
                    // secondState holder alone reuses the old action.
                    if (changedState || rememberedValue === ComposerCompanion.Empty) {
                        rememberedValue = StatePairAction(targetState, secondState, 2)
                        composerImpl.updateRememberedValue(rememberedValue)
                    }
                    val onClick = rememberedValue as Function0<Unit>
                    composerImpl.end(false)
                    // The button receives only the click action and the close icon content. Every
                    // other argument is null or false.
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
                        ChatComposables.closeIconContent,
                        composerImpl,
                        805306368,
                        510
                    )
                } else {
                    (composer as ComposerImpl).skipToGroupEnd()
                }
            }

            1 -> {
                if ((changed and 3) != 2 || !(composer as ComposerImpl).skipping) {
                    val composerImpl = composer as ComposerImpl
                    composerImpl.startReplaceGroup(-240431279)
                    val targetState = firstState
                    // Both holders are checked and the results are joined with a non-short-circuit
                    // or, so changed runs for each state on every pass. Skipping one changed call
                    // would shift the composer's later slot reads.
                    val changedFirst = composerImpl.changed(targetState)
                    val targetState2 = secondState
                    val changedSecond = changedFirst or composerImpl.changed(targetState2)
                    var rememberedValue = composerImpl.rememberedValue()
                    if (changedSecond || rememberedValue === ComposerCompanion.Empty) {
                        // Tag 9 is passed for this variant, against 2 for the close variant and 10
                        // for the save variant.
                        rememberedValue = StatePairAction(targetState, targetState2, 9)
                        composerImpl.updateRememberedValue(rememberedValue)
                    }
                    val onClick = rememberedValue as Function0<Unit>
                    composerImpl.end(false)
                    // The apply button uses the same call as variant 0; only the content lambda
                    // differs.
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
                        ComposableLambdas.applyButtonContent,
                        composerImpl,
                        805306368,
                        510
                    )
                } else {
                    (composer as ComposerImpl).skipToGroupEnd()
                }
            }

            2 -> {
                if ((changed and 3) != 2 || !(composer as ComposerImpl).skipping) {
                    val composerImpl = composer as ComposerImpl
                    composerImpl.startReplaceGroup(2090609285)
                    val targetState = firstState
                    val changedFirst = composerImpl.changed(targetState)
                    val targetState2 = secondState
                    val changedSecond = changedFirst or composerImpl.changed(targetState2)
                    var rememberedValue = composerImpl.rememberedValue()
                    if (changedSecond || rememberedValue === ComposerCompanion.Empty) {
                        // Same pattern as variant 1, with tag 10 and the save button content.
                        rememberedValue = StatePairAction(targetState, targetState2, 10)
                        composerImpl.updateRememberedValue(rememberedValue)
                    }
                    val onClick = rememberedValue as Function0<Unit>
                    composerImpl.end(false)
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
                        ComposableLambdas.saveButtonContent,
                        composerImpl,
                        805306368,
                        510
                    )
                } else {
                    (composer as ComposerImpl).skipToGroupEnd()
                }
            }

            3 -> {
                if ((changed and 3) != 2 || !(composer as ComposerImpl).skipping) {
                    val modifier = ModifierCompanion
                    // The fields stack from the top and are aligned to the start edge.
                    val measurePolicy = ColumnMeasure.measurePolicy(ArrangementHolder.Top, Alignment.Start, composer, 0)
                    val composerImpl = composer as ComposerImpl
                    val keyHash = composerImpl.compoundKeyHash
                    val localMap = composerImpl.currentCompositionLocalMap
                    // The plain Modifier companion is materialized against this composer before it
                    // is set on the node.
                    val materialized = ModifierMaterializer.materialize(composer, modifier)
                    val constructor = ComposeUiNodeSetters.Constructor
                    // Emit the column node and apply its measure policy, locals, key hash and modifier
                    composerImpl.startReusableNode()
                    // On first composition a new node is created. Afterwards the existing node is
                    // reused and only changed properties are rewritten.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater.set(ComposeUiNodeSetters.SetMeasurePolicy, composer, measurePolicy)
                    Updater.set(ComposeUiNodeSetters.SetResolvedCompositionLocals, composer, localMap)
                    val setKeyHash = ComposeUiNodeSetters.SetCompositeKeyHash
                    // The key hash setter runs only on insert or when the stored hash differs from
                    // the current compound key hash.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        KeyHashUpdater.update(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    Updater.set(ComposeUiNodeSetters.SetModifier, composer, materialized)
                    val value2 = firstState
                    // firstState must hold a String, or this cast throws during composition.
                    val value = value2.value as String
                    val modifierFill = c_2.e(modifier, 1.0F)
                    composerImpl.startReplaceGroup(457889210)
                    // The change callback is cached per state holder and rebuilt only when a
                    // different holder is passed or the slot is Empty. Recomposing after each
                    // keystroke therefore reuses the same callback.
                    val changedState = composerImpl.changed(value2)
                    var rememberedValue = composerImpl.rememberedValue()
                    val empty = ComposerCompanion.Empty
                    if (changedState || rememberedValue === empty) {
                        rememberedValue = TextFieldLambda(value2, 20)
                        composerImpl.updateRememberedValue(rememberedValue)
                    }
                    // The cached callback is typed as taking the edited String.
                    val onValueChange = rememberedValue as Function1<String, Unit>
                    composerImpl.end(false)
                    // The first field shows firstState's text and writes edits back through the
                    // cached callback. Its label comes from FieldLabelLambdas.firstFieldLabel.
                    TextFieldKt.TextFieldCompat(
                        value,
                        onValueChange,
                        modifierFill,
                        false,
                        false,
                        null,
                        FieldLabelLambdas.firstFieldLabel,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        false,
                        null,
                        null,
                        null,
                        true,
                        0,
                        0,
                        null,
                        null,
                        null,
                        composer,
                        1573248,
                        12582912,
                        0,
                        8257464
                    )
                    // A Spacer sits between the two fields.
                    SpacerKt.Spacer(composer, c_2.g(modifier, 8.0F))
                    val value4 = secondState
                    val value3 = value4.value as String
                    // Only the second field is given a KeyboardOptions object; the first passes
                    // null in that position.
                    val keyboardOptions = KeyboardOptions(null, 4, 0, 123)
                    val secondFill = c_2.e(modifier, 1.0F)
                    composerImpl.startReplaceGroup(457901115)
                    // Same caching as the first field, but keyed on secondState and using tag 21
                    // instead of 20.
                    val changedState2 = composerImpl.changed(value4)
                    var rememberedValue2 = composerImpl.rememberedValue()
                    if (changedState2 || rememberedValue2 === empty) {
                        rememberedValue2 = TextFieldLambda(value4, 21)
                        composerImpl.updateRememberedValue(rememberedValue2)
                    }
                    val onValueChange2 = rememberedValue2 as Function1<String, Unit>
                    composerImpl.end(false)
                    // The second field has the same shape as the first. It is bound to
                    // secondState, labelled by FieldLabelLambdas.secondFieldLabel and given the
                    // keyboard options above.
                    TextFieldKt.TextFieldCompat(
                        value3,
                        onValueChange2,
                        secondFill,
                        false,
                        false,
                        null,
                        FieldLabelLambdas.secondFieldLabel,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        false,
                        null,
                        keyboardOptions,
                        null,
                        true,
                        0,
                        0,
                        null,
                        null,
                        null,
                        composer,
                        1573248,
                        12779520,
                        0,
                        8224696
                    )
                    // Closes the column node opened at the start of this variant.
                    composerImpl.end(true)
                } else {
                    (composer as ComposerImpl).skipToGroupEnd()
                }
            }

            else -> {
                // Same skip rule as the other variants.
                if ((changed and 3) != 2 || !(composer as ComposerImpl).skipping) {
                    // The scroll state is remembered in the composition, so the scroll position
                    // survives recomposition while the column scrolls vertically.
                    val modifier = ScrollUtils.verticalScroll(
                        ModifierCompanion,
                        ScrollUtils.rememberScrollState(composer)
                    )
                    // Status lines stack from the top at the start edge.
                    val measurePolicy = ColumnMeasure.measurePolicy(ArrangementHolder.Top, Alignment.Start, composer, 0)
                    val composerImpl = composer as ComposerImpl
                    val keyHash = composerImpl.compoundKeyHash
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = ModifierMaterializer.materialize(composer, modifier)
                    val constructor = ComposeUiNodeSetters.Constructor
                    // Emit the scrollable column node
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater.set(ComposeUiNodeSetters.SetMeasurePolicy, composer, measurePolicy)
                    Updater.set(ComposeUiNodeSetters.SetResolvedCompositionLocals, composer, localMap)
                    val setKeyHash = ComposeUiNodeSetters.SetCompositeKeyHash
                    // The key hash write is guarded the same way as in variant 3.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        KeyHashUpdater.update(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    Updater.set(ComposeUiNodeSetters.SetModifier, composer, materialized)
                    // firstState is read as a Boolean here. When it is true, a fixed resource text
                    // is shown and the status is not looked at.
                    if (firstState.value as Boolean) {
                        // Each of the four texts is wrapped in its own replace group with a
                        // distinct key. Switching between them replaces the old content instead of
                        // reusing its slots.
                        composerImpl.startReplaceGroup(704140199)
                        TextKt.Text(
                            StringResources.stringResource(composer, 2131821005),
                            null,
                            0L,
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
                            null,
                            composer,
                            0,
                            0,
                            131070
                        )
                        // Closing this group before the else branch keeps the groups of the two
                        // outcomes apart.
                        composerImpl.end(false)
                    } else {
                        val statusState = secondState
                        // When firstState is false, the precedence is: a status with a message
                        // shows that message, a status without one shows one resource text, and a
                        // null status shows another. For example, a StatusInfo whose message is
                        // null takes the middle branch.
                        val value2 = statusState.value as StatusInfo?
                        if (value2?.message != null) {
                            composerImpl.startReplaceGroup(704143126)
                            // The message is read from the state again, with an empty string used
                            // if it is absent.
                            val current = statusState.value as StatusInfo?
                            val message = current?.message ?: ""
                            TextKt.Text(
                                message,
                                null,
                                0L,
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
                                null,
                                composer,
                                0,
                                0,
                                131070
                            )
                            composerImpl.end(false)
                        } else if ((statusState.value as StatusInfo?) != null) {
                            // Reached only when the status exists but its message is null.
                            composerImpl.startReplaceGroup(704145330)
                            TextKt.Text(
                                StringResources.stringResource(composer, 2131821083),
                                null,
                                0L,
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
                                null,
                                composer,
                                0,
                                0,
                                131070
                            )
                            composerImpl.end(false)
                        } else {
                            // Reached only when secondState holds null.
                            composerImpl.startReplaceGroup(704148021)
                            TextKt.Text(
                                StringResources.stringResource(composer, 2131821084),
                                null,
                                0L,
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
                                null,
                                composer,
                                0,
                                0,
                                131070
                            )
                            composerImpl.end(false)
                        }
                    }
                    // Closes the scrollable column node.
                    composerImpl.end(true)
                } else {
                    (composer as ComposerImpl).skipToGroupEnd()
                }
            }
        }
    }
}
