/*
 * Installs a telephony provider stub and creates two threads through the platform's
 * getOrCreateThreadId: one with two recipients and one with a single recipient. It then checks
 * that ContactsProvider maps each thread id to its addresses in insertion order, with the shared
 * address listed under both threads.
 */
package com.message.app.data.provider

import android.content.Context
import android.provider.Telephony
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.telephony.TelephonyStubProvider

@RunWith(RobolectricTestRunner::class)
class ContactsProviderTest {
    @Test
    fun threadAddressesComeFromTheCanonicalAddressTable() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        TelephonyStubProvider.install(context)
        val group = Telephony.Threads.getOrCreateThreadId(context, linkedSetOf("+15550001", "+15550002"))
        val single = Telephony.Threads.getOrCreateThreadId(context, "+15550002")

        val addresses = ContactsProvider(context).getAddressesForThreads(listOf(group, single))

        assertEquals(mapOf(group to listOf("+15550001", "+15550002"), single to listOf("+15550002")), addresses)
    }
}
