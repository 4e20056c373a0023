/*
 * Exercises NewMessageViewModel with a real database and settings but an SmsRepository proxy, so
 * each send can be seen as the recipient and body recorded in sent. One test checks that an
 * unparseable number sets an error, and that a valid number with padding is sent trimmed. The
 * other turns kid mode on and expects the contact list cut down to the allowlist.
 */
package com.message.app.presentation.viewmodel

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.prefs.SettingsStore
import com.message.app.R
import com.message.app.data.local.entity.KidAllowlistEntity
import com.message.app.data.provider.ContactsProvider
import com.message.app.data.repository.ConversationRepositoryImpl
import com.message.app.di.AppModule
import com.message.app.domain.repository.SmsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class NewMessageViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val db = AppModule.provideDatabase(context)

    // SmsRepositoryImpl is not in the build yet: record what the view model hands to sendSms.
    private val sent = mutableListOf<List<Any?>>()
    /**
     * Each sendSms call appends its first two arguments and answers 1L, and every other method
     * returns Unit.
     */
    private val sms = java.lang.reflect.Proxy.newProxyInstance(
        SmsRepository::class.java.classLoader, arrayOf(SmsRepository::class.java)
    ) { _, method, args -> if (method.name == "sendSms") { sent += args.take(2); 1L } else Unit } as SmsRepository

    @After
    fun tearDown() {
        // The settings DataStore outlives the test in this process: leave kid mode off.
        runBlocking { SettingsStore(context).setKidModeEnabled(false) }
        db.close()
        Dispatchers.resetMain()
    }

    private fun newViewModel(): NewMessageViewModel {
        // Main is replaced before construction, so the assertions straight after each call already
        // see the view model's effects.
        Dispatchers.setMain(UnconfinedTestDispatcher())
        return NewMessageViewModel(
            context, ContactsProvider(context), sms,
            ConversationRepositoryImpl(context, db.conversationDao(), db.messageDao(), db.draftDao(), db.scheduledMessageDao(), Dispatchers.IO),
            SettingsStore(context), db.kidAllowlistDao(),
        )
    }

    @Test
    fun invalidNumberIsRejectedAndAValidOneIsSent() {
        val vm = newViewModel()
        var done = 0

        // "pizza" yields the invalid-phone error, sendSms is never called and the callback does
        // not run.
        vm.sendMessage("pizza", "hi") { done++ }
        assertEquals(context.getString(R.string.error_invalid_phone), vm.uiState.value.error)

        vm.sendMessage(" +15550001 ", "hi") { done++ }
        // The address handed to sendSms has lost its surrounding spaces.
        assertEquals(listOf(listOf<Any?>("+15550001", "hi")), sent)
        // Only the valid send ran its callback.
        assertEquals(1, done)
    }

    @Test
    fun kidModeOffersOnlyAllowlistedContacts() = runBlocking {
        // FakeContacts is registered under the contacts authority, so the view model reads its two
        // rows, Pizza Place and Pizza Secret.
        Robolectric.setupContentProvider(FakeContacts::class.java, "com.android.contacts")
        SettingsStore(context).setKidModeEnabled(true)
        // Only +15550001, Pizza Place's number, is on the allowlist, in normalized form.
        db.kidAllowlistDao().insert(KidAllowlistEntity(number = "+1 555 0001", normalizedNumber = "+15550001", label = "", createdAt = 1))

        val vm = newViewModel()
        // Waits up to 5 seconds for loading to end, then uses that state's contacts.
        val state = withTimeout(5000) { vm.uiState.first { !it.isLoading } }

        assertEquals(listOf("Pizza Place"), state.contacts.map { it.displayName })
    }
}
