/*
 * Emits a conversation's avatar as one layout node built directly through the Composer. It opens a
 * reusable node, creating it only while inserting, and pushes the measure policy, composition
 * locals, key hash and modifier into it. It then emits either a letter child or an icon child and
 * closes the node. The letter is the upper-cased first character of the title, or of the first
 * recipient id when the title is blank. Each child sits in its own replace group, so switching
 * between letter and icon replaces that group's slots instead of reusing them.
 */
package app.ui.conversation

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import app.messages.Conversation
import app.text.StringResources
import app.render.C5
import app.render.l6
import app.render.m6
import app.render.w2_2

/**
 * Avatar of a conversation: the upper-case initial of its title or first
 * recipient, or a person icon when there is none.
 */
class ConversationAvatarContent(
    val conversation: Conversation,
) : Function2<Composer, Int, Unit> {
    /**
     * p2 carries the caller's change flags. When its low two bits equal 2 and the composer allows
     * skipping, the previous output stays and nothing below runs.
     */
    override fun invoke(composer: Composer, p2: Int) {
        if ((p2 and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val contentAlignment = r0.b_2.h
        val modifier = Modifier.fillMaxSize()
        val measurePolicy = C.u_2.e(contentAlignment, false)
        val compositeKeyHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalMap
        val materialized = composer.materializeModifier(modifier)
        val factory = ComposeUiNode.Constructor
        // Paired with the endNode call at the end of invoke; each replace group opened in between
        // is closed before that call.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        // Updater.set writes a property on first insertion, or when the value differs from the one
        // stored last time, so a reused node only receives real changes.
        Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        Updater<ComposeUiNode>(composer).set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
        Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
        // Example: title "team" gives "T". A blank title with recipients ["+15550100"] gives "+".
        // A blank title with no recipients gives "", whose firstOrNull is null, so the icon is
        // shown.
        var displayName = conversation.title
        if (displayName.isBlank()) {
            displayName = conversation.recipientIds.firstOrNull() ?: ""
        }
        val avatarText = displayName.firstOrNull()?.toString()?.uppercase()
        // The blank check also sends titles that start with whitespace to the icon: " x" is not
        // blank, but its first character " " is.
        if (avatarText != null && !avatarText.isBlank()) {
            composer.startReplaceGroup(1913757801)
            val style = (composer.consume(m6.a) as l6).h
            C5.b(
                avatarText,
                null,
                (composer.consume(app.render.F0_2.a) as app.render.D0_2).d,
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
                style,
                composer,
                0,
                0,
                65530,
            )
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(1914019162)
            val person = Icons.Default.Person
            // The icon branch's description text comes from a string resource looked up by id.
            val description = StringResources.stringResource(composer, 2131821414)
            val iconModifier = androidx.compose.foundation.layout.c_2.o(Modifier, 24f)
            w2_2.a(
                person,
                description,
                iconModifier,
                (composer.consume(app.render.F0_2.a) as app.render.D0_2).d,
                composer,
                384,
                0,
            )
            composer.endReplaceGroup()
        }
        // Closes the node opened by startReusableNode after its single child has been emitted.
        composer.endNode()
    }
}
