/*
 * Maps one argument to a value chosen by kind: ids or keys of messages, contacts and
 * conversations, semantics setup, serializer lookup for a KClass, recipients rebuilt from a flat
 * list, and JSON element descriptors. Every branch casts p first, so an argument of the wrong type
 * throws ClassCastException.
 */
package app.chat.ui

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.messages.Contact
import app.messages.Conversation
import app.messages.Message
import app.messages.MessageStatus
import app.newmessage.ui.SelectedRecipient
import app.presentation.coroutines.MediaAttachment
import app.settings.screen.AccentOption
import app.theme2.ConversationSummary
import kotlin.reflect.KClass
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.serializerOrNull

@OptIn(InternalSerializationApi::class)
class DispatchingFunction1(
    val kind: Int,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?): Any? = when (kind) {
        0 -> (p as Message).id
        // Any status other than RECEIVED counts as sent.
        1 -> (p as Message).let { if (it.type != MessageStatus.RECEIVED) "sent" else "received" }
        2 -> { val x = p as SemanticsPropertyReceiver; X0.v_2.d(x); Unit }
        3 -> (p as MediaAttachment).attachment.id
        4 -> { val x = p as SemanticsPropertyReceiver; X0.v_2.d(x); Unit }
        5 -> { val x = p as SemanticsPropertyReceiver; X0.v_2.h(x, 1); Unit }
        // Only an interface falls back to a PolymorphicSerializer, so a concrete class with no
        // serializer gives null.
        6 -> { val c = p as KClass<Any>; c.serializerOrNull() ?: if (c.java.isInterface) PolymorphicSerializer(c) else null }
        // Same lookup as kind 6, but a found serializer is wrapped to also accept null; if none is
        // found the result stays null.
        7 -> { val c = p as KClass<Any>; (c.serializerOrNull() ?: if (c.java.isInterface) PolymorphicSerializer(c) else null)?.nullable }
        8 -> { val x = p as SemanticsPropertyReceiver; X0.v_2.h(x, 0); Unit }
        // Entries are stored three at a time from index 1; an empty third entry means no value.
        9 -> { val arr = p as List<*>; SnapshotStateList<SelectedRecipient>().also { rs -> var i = 1; while (i + 2 < arr.size) { rs.add(SelectedRecipient(arr[i] as String, arr[i + 1] as String, (arr[i + 2] as String).ifEmpty { null })); i += 3 } } }
        10 -> (p as Contact).id
        11 -> (p as Contact).id
        // Checks only the argument type and returns Unit, as kinds 15 and 22 also do.
        12 -> { p as ClassSerialDescriptorBuilder; Unit }
        13 -> (p as Conversation).id
        14 -> (p as Conversation).id
        15 -> { p as SemanticsPropertyReceiver; Unit }
        16 -> { val x = p as SemanticsPropertyReceiver; X0.v_2.h(x, 0); Unit }
        17 -> (p as Conversation).id
        18 -> (p as Conversation).id
        19 -> (p as Conversation).id
        // The c and m prefixes keep contact and message keys distinct when their ids match, e.g.
        // contact 5 gives c5 and message 5 gives m5.
        20 -> "c" + (p as Contact).id
        21 -> "m" + (p as Message).id
        22 -> { p as Boolean; Unit }
        23 -> {
            val b = p as ClassSerialDescriptorBuilder
            // Declares five named elements in this order, which sets their indices 0 to 4, each
            // built by passing a DispatchingFunction0 of kinds 16 to 20 to n4.d_2.
            b.element("JsonPrimitive", n4.d_2(DispatchingFunction0(16)))
            b.element("JsonNull", n4.d_2(DispatchingFunction0(17)))
            b.element("JsonLiteral", n4.d_2(DispatchingFunction0(18)))
            b.element("JsonObject", n4.d_2(DispatchingFunction0(19)))
            b.element("JsonArray", n4.d_2(DispatchingFunction0(20)))
            Unit
        }
        24 -> (p as AccentOption).accent
        25 -> (p as ConversationSummary).id
        26 -> { val x = p as SemanticsPropertyReceiver; X0.v_2.d(x); Unit }
        27 -> { val x = p as SemanticsPropertyReceiver; X0.v_2.d(x); Unit }
        28 -> { val x = p as SemanticsPropertyReceiver; X0.v_2.d(x); Unit }
        else -> { val x = p as SemanticsPropertyReceiver; X0.v_2.d(x); Unit }
    }
}
