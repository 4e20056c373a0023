/*
 * Keeps the launcher's dynamic conversation shortcuts in step with the active conversations stored
 * in the conversation DAO. refreshShortcuts reads those conversations and removes the shortcuts of
 * any that ShortcutHelper.isSpecialConversation flags. It then turns the conversations chosen by
 * ShortcutHelper.topConversations into shortcuts through buildShortcut and publishes them as the
 * dynamic set. buildShortcut names a single-recipient thread from a contact lookup and adds a
 * photo icon, and gives a group thread a combined label with no icon. An exception during a
 * refresh is logged, not rethrown.
 */
package app.sms

import android.content.Context
import android.content.pm.ShortcutManager
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import android.util.Log
import androidx.core.graphics.drawable.IconCompat
import com.message.app.data.local.dao.ConversationDao
import com.message.app.data.provider.ContactsProvider as MmsRepository
import com.message.app.data.local.entity.ConversationEntity
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import com.message.app.di.IoDispatcher
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class ConversationShortcutHelper @Inject constructor(
    @ApplicationContext val context: Context,
    val repository: ConversationDao,
    val contactsProvider: MmsRepository,
    @IoDispatcher dispatcher: CoroutineDispatcher,
) {
    /**
     * SupervisorJob keeps one failed child from cancelling the others, and the handler logs
     * failures that reach the scope instead of letting them crash the process.
     */
    val scope = CoroutineScope(
        SupervisorJob() + dispatcher + CoroutineExceptionHandler { _, throwable ->
            Log.w("ConvShortcutHelper", "Shortcut job failed", throwable)
        },
    )
    val initialized = AtomicBoolean(false)

    suspend fun refreshShortcuts() {
        try {
            val conversations = repository.getActiveConversations()
            val deleteShortcutIds = conversations
                .filter(ShortcutHelper::isSpecialConversation)
                .map { ShortcutHelper.conversationShortcutId(it.threadId) }
            // Special conversations have their shortcuts removed. The call is skipped
            // when there are none.
            if (deleteShortcutIds.isNotEmpty()) {
                ShortcutManagerCompat.removeDynamicShortcuts(context, deleteShortcutIds)
            }

            // The count is the smaller of 4 and the platform's per-activity limit, so a limit of
            // 15 gives 4 and a limit of 3 gives 3. A null system service throws here, and the
            // catch below logs it.
            val maxDynamic = min(4, context.getSystemService(ShortcutManager::class.java)!!.maxShortcutCountPerActivity)
            // Ranks follow the order that topConversations returns, starting at 0.
            val shortcuts = ShortcutHelper.topConversations(maxDynamic, conversations)
                .mapIndexed { index, conversation -> buildShortcut(conversation, index) }
            ShortcutManagerCompat.setDynamicShortcuts(context, shortcuts)
        } catch (e: Exception) {
            Log.w("ConvShortcutHelper", "Launcher shortcut refresh failed", e)
        }
    }

    suspend fun buildShortcut(conversation: ConversationEntity, rank: Int): ShortcutInfoCompat {
        // Splits the comma list, trims each entry and drops blanks, so " 555, ,777" gives [555,
        // 777], which is a group. An empty result falls back to the raw recipientIds and takes the
        // single-recipient path.
        val addresses = conversation.recipientIds
            .split(",")
            .map { it.trim() }
            .filter { it.isNotBlank() }
        val primaryAddress = addresses.firstOrNull() ?: conversation.recipientIds

        if (addresses.size <= 1) {
            // A failed lookup counts as no contact, so the label falls back to the address and no
            // icon is set.
            val contact = try {
                contactsProvider.lookupContact(primaryAddress)
            } catch (e: Exception) {
                null
            }
            val label = contact?.displayName ?: primaryAddress
            val icon: IconCompat? = contact?.photoUri?.let { ShortcutHelper.loadIcon(context, it) }
            return ShortcutHelper.buildShortcut(
                context = context,
                threadId = conversation.threadId,
                address = primaryAddress,
                displayName = label,
                icon = icon,
                rank = rank,
            )
        }

        // Group conversations get a combined label and no avatar
        val label = ShortcutHelper.resolveRecipientName(conversation, addresses) { address ->
            contactsProvider.lookupContact(address)?.displayName
        }
        return ShortcutHelper.buildShortcut(
            context = context,
            threadId = conversation.threadId,
            address = primaryAddress,
            displayName = label,
            icon = null,
            rank = rank,
        )
    }
}
