/*
 * Builds conversation launcher shortcuts. It loads a contact photo as an icon, picks a display
 * name, chooses which conversations qualify and in what order, and assembles a ShortcutInfoCompat
 * whose intent reopens the thread in MainActivity. The shortcut id, locus id and intent data all
 * derive from the thread id, so a given thread always maps to the same shortcut.
 */
package app.sms

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.core.app.Person
import androidx.core.content.LocusIdCompat
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.graphics.drawable.IconCompat
import com.message.app.data.local.entity.ConversationEntity
import com.message.app.presentation.ui.MainActivity

object ShortcutHelper {
    fun loadIcon(context: Context, photoUri: String): IconCompat? {
        try {
            // Returns null when the resolver yields no stream, the bitmap can't be decoded, or
            // opening throws.
            context.contentResolver.openInputStream(Uri.parse(photoUri))?.use { inputStream ->
                val bitmap = BitmapFactory.decodeStream(inputStream)
                return if (bitmap != null) IconCompat.createWithBitmap(bitmap) else null
            }
            return null
        } catch (ignored: Exception) {
            // Missing or unreadable photo yields no icon.
            return null
        }
    }

    fun buildShortcut(context: Context, threadId: Long, address: String, displayName: String, icon: IconCompat?, rank: Int): ShortcutInfoCompat {
        val shortcutId = conversationShortcutId(threadId)
        val person = Person.Builder()
            .setName(displayName)
            .setIcon(icon)
            .setUri("tel:$address")
            .setKey(address)
            .setBot(false)
            .build()

        // The intent carries the thread both as the data URI and as the thread_id extra. Its flags
        // reuse a running MainActivity rather than stacking another copy.
        val intentFactory = Intent(context, MainActivity::class.java).apply {
            action = Intent.ACTION_VIEW
            data = MessageUris.threadUri(threadId)
            putExtra("thread_id", threadId)
            flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        val defaultCategory = setOf("com.message.app.category.SHARE", "android.shortcut.conversation")

        return ShortcutInfoCompat.Builder(context, shortcutId)
            .setShortLabel(displayName)
            .setIntents(arrayOf(intentFactory))
            .setCategories(defaultCategory)
            .setPersons(arrayOf(person))
            .setLocusId(LocusIdCompat(shortcutId))
            .setRank(rank)
            .apply {
                // Without a photo the shortcut gets no icon of its own.
                if (icon != null) {
                    setIcon(icon)
                }
            }
            .build()
    }

    fun conversationShortcutId(threadId: Long): String {
        return "conversation_$threadId"
    }

    suspend fun resolveRecipientName(conversation: ConversationEntity, recipients: List<String>, resolver: suspend (String) -> String?): String {
        // The title is used only if it is non-blank and is neither the raw recipient ids nor the
        // joined recipient list. For example, title "555, 777" with recipients 555 and 777 falls
        // through; if the resolver names 555 as Ann, the result is "Ann, 777".
        val name = conversation.title.takeIf { !it.isBlank() }.takeUnless {
            it == conversation.recipientIds
        }.takeUnless {
            it == recipients.joinToString(", ")
        }

        return name ?: recipients.map { recipient ->
            resolver(recipient) ?: recipient
        }.joinToString(", ")
    }

    fun topConversations(limit: Int, conversations: List<ConversationEntity>): List<ConversationEntity> {
        // Keeps at most limit conversations, newest snippet first, skipping special, kid-blocked
        // and recipient-less ones. A limit of zero or less gives an empty list.
        return if (limit <= 0) {
            emptyList()
        } else {
            conversations
                .asSequence()
                .filterNot(::isSpecialConversation)
                .filterNot { it.isKidBlocked }
                .filter { it.recipientIds.isNotBlank() }
                .sortedByDescending { it.snippetTimestamp }
                .take(limit)
                .toList()
        }
    }

    fun isSpecialConversation(conversation: ConversationEntity): Boolean {
        // Muted conversations are not special here, unlike in MessageFilter.allowsNotification.
        return conversation.isArchived || conversation.isPrivate || conversation.isQuarantined || conversation.isBlocked
    }
}
