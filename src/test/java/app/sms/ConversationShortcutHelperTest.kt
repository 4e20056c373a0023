package app.sms

import android.content.Context
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.test.core.app.ApplicationProvider
import com.message.app.data.provider.ContactsProvider as MmsRepository
import com.message.app.data.local.entity.ConversationEntity
import com.message.app.di.AppModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConversationShortcutHelperTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun publishesTheFourMostRecentConversations() = runBlocking {
        val dao = AppModule.provideDatabase(context).conversationDao()
        for (id in 1L..6L) {
            dao.upsert(ConversationEntity(id, "+1555010$id", "hi", 1000L * id, 1, 0, isArchived = id == 6L, title = "Ann $id"))
        }
        val helper = ConversationShortcutHelper(context, dao, MmsRepository(context), Dispatchers.Unconfined)
        helper.refreshShortcuts()
        val shortcuts = ShortcutManagerCompat.getDynamicShortcuts(context).sortedBy { it.rank }
        assertEquals(listOf("conversation_5", "conversation_4", "conversation_3", "conversation_2"), shortcuts.map { it.id })
        val first = shortcuts.first()
        assertEquals(setOf("com.message.app.category.SHARE", "android.shortcut.conversation"), first.categories)
        assertEquals("message://thread/5", first.intent.dataString)
        assertEquals(5L, first.intent.getLongExtra("thread_id", -1))
    }
}
