/*
 * Stand-in for Android's telephony content providers (authorities sms, mms, mms-sms, telephony),
 * which Robolectric lacks. A small SQLite-backed provider with only the URIs and columns the app
 * uses: sms, mms with their parts and addresses, threads (conversations?simple=true),
 * canonical-addresses and threadID (Telephony.Threads.getOrCreateThreadId). The test run
 * registers it with install(); the app never does.
 */
package stubs.telephony

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.net.Uri
import android.os.ParcelFileDescriptor
import java.io.File
import org.robolectric.shadows.ShadowContentResolver

class TelephonyStubProvider : ContentProvider() {
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        db = object : SQLiteOpenHelper(context, null, null, 1) {
            override fun onCreate(d: SQLiteDatabase) {
                d.execSQL("CREATE TABLE sms (_id INTEGER PRIMARY KEY, thread_id INTEGER, address TEXT, person INTEGER, date INTEGER, date_sent INTEGER DEFAULT 0, protocol INTEGER, read INTEGER DEFAULT 0, status INTEGER DEFAULT -1, type INTEGER, reply_path_present INTEGER, subject TEXT, body TEXT, service_center TEXT, locked INTEGER DEFAULT 0, sub_id INTEGER DEFAULT -1, error_code INTEGER DEFAULT 0, creator TEXT, seen INTEGER DEFAULT 0)")
                d.execSQL("CREATE TABLE pdu (_id INTEGER PRIMARY KEY, thread_id INTEGER, date INTEGER, date_sent INTEGER DEFAULT 0, msg_box INTEGER, read INTEGER DEFAULT 0, m_id TEXT, sub TEXT, sub_cs INTEGER, ct_t TEXT, ct_l TEXT, exp INTEGER, m_cls TEXT, m_type INTEGER, v INTEGER, m_size INTEGER, pri INTEGER, rr INTEGER, rpt_a INTEGER, resp_st INTEGER, st INTEGER, tr_id TEXT, retr_st INTEGER, retr_txt TEXT, retr_txt_cs INTEGER, read_status INTEGER, ct_cls INTEGER, resp_txt TEXT, d_tm INTEGER, d_rpt INTEGER, locked INTEGER DEFAULT 0, sub_id INTEGER DEFAULT -1, seen INTEGER DEFAULT 0, creator TEXT, text_only INTEGER DEFAULT 0)")
                d.execSQL("CREATE TABLE part (_id INTEGER PRIMARY KEY, mid INTEGER, seq INTEGER DEFAULT 0, ct TEXT, name TEXT, chset INTEGER, cd TEXT, fn TEXT, cid TEXT, cl TEXT, ctt_s INTEGER, ctt_t TEXT, _data TEXT, text TEXT)")
                d.execSQL("CREATE TABLE addr (_id INTEGER PRIMARY KEY, msg_id INTEGER, contact_id INTEGER, address TEXT, type INTEGER, charset INTEGER)")
                d.execSQL("CREATE TABLE canonical_addresses (_id INTEGER PRIMARY KEY, address TEXT)")
                d.execSQL("CREATE TABLE threads (_id INTEGER PRIMARY KEY, date INTEGER DEFAULT 0, message_count INTEGER DEFAULT 0, recipient_ids TEXT, snippet TEXT, snippet_cs INTEGER DEFAULT 0, read INTEGER DEFAULT 1, archived INTEGER DEFAULT 0, type INTEGER DEFAULT 0, error INTEGER DEFAULT 0, has_attachment INTEGER DEFAULT 0)")
            }
            override fun onUpgrade(d: SQLiteDatabase, o: Int, n: Int) = Unit
        }.writableDatabase
        return true
    }

    /** Table and row id (or null) for a URI, and the extra where-clause a URI implies. */
    private class Target(val table: String, val id: Long?, val where: String? = null, val parent: Pair<String, Long>? = null)

    private fun target(uri: Uri): Target {
        val s = uri.pathSegments
        return when (uri.authority) {
            "sms" -> when {
                s.isEmpty() -> Target("sms", null)
                s[0].all(Char::isDigit) -> Target("sms", s[0].toLong())
                else -> Target("sms", null, "type = " + smsBoxes.getValue(s[0]))
            }
            "mms" -> when {
                s.isEmpty() -> Target("pdu", null)
                s[0] == "part" -> Target("part", s.getOrNull(1)?.toLong())
                s[0].all(Char::isDigit) && s.size > 1 -> Target(if (s[1] == "addr") "addr" else "part", null, null,
                    (if (s[1] == "addr") "msg_id" else "mid") to s[0].toLong())
                s[0].all(Char::isDigit) -> Target("pdu", s[0].toLong())
                else -> Target("pdu", null, "msg_box = " + mmsBoxes.getValue(s[0]))
            }
            "mms-sms" -> Target(if (s.firstOrNull() == "canonical-addresses") "canonical_addresses" else "threads", null)
            else -> throw IllegalArgumentException("unknown URI $uri")
        }
    }

    private fun where(t: Target, selection: String?): String? = listOfNotNull(
        t.id?.let { "_id = $it" }, t.parent?.let { "${it.first} = ${it.second}" }, t.where, selection?.let { "($it)" },
    ).joinToString(" AND ").ifEmpty { null }

    /**
     * No permission is checked here, unlike the real providers, which need READ_SMS to read.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
        // Every telephony query gives an empty cursor, unlike the real provider, which returns
        // carrier and APN rows.
        if (uri.authority == "telephony") return MatrixCursor(projection ?: arrayOf("_id"))
        if (uri.authority == "mms-sms" && uri.pathSegments.firstOrNull() == "threadID") {
            return MatrixCursor(arrayOf("_id")).apply { addRow(arrayOf(threadFor(uri.getQueryParameters("recipient")))) }
        }
        val t = target(uri)
        return db.query(t.table, projection, where(t, selection), selectionArgs, null, null, sortOrder)
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        val t = target(uri)
        val v = ContentValues(values ?: ContentValues())
        t.parent?.let { v.put(it.first, it.second) }
        if (t.table == "sms") {
            if (!v.containsKey("type")) v.put("type", smsBoxes[uri.pathSegments.firstOrNull()] ?: 1)
            if (v.getAsLong("thread_id") == null) v.put("thread_id", threadFor(listOf(v.getAsString("address") ?: "")))
            if (!v.containsKey("date")) v.put("date", System.currentTimeMillis())
        }
        // As the real provider does, a box URI (content://mms/inbox) sets the message's box.
        if (t.table == "pdu" && !v.containsKey("msg_box")) mmsBoxes[uri.pathSegments.firstOrNull()]?.let { v.put("msg_box", it) }
        val id = db.insertOrThrow(t.table, null, v)
        if (t.table == "sms" || t.table == "pdu") {
            db.execSQL("UPDATE threads SET message_count = message_count + 1, date = MAX(date, ?), snippet = COALESCE(?, snippet) WHERE _id = ?",
                arrayOf(v.getAsLong("date") ?: 0L, v.getAsString("body") ?: v.getAsString("sub"), v.getAsLong("thread_id") ?: -1L))
        }
        return ContentUris.withAppendedId(if (t.table == "part") Uri.parse("content://mms/part") else uri, id)
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        val t = target(uri)
        return db.update(t.table, values, where(t, selection), selectionArgs)
    }

    /**
     * Deleting leaves thread counts, dates and snippets as they were, unlike the real provider,
     * which recomputes the thread or removes it.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        val t = target(uri)
        return db.delete(t.table, where(t, selection), selectionArgs)
    }

    /**
     * Always null, unlike the real providers, which report MIME types for their URIs.
     */
    override fun getType(uri: Uri): String? = null

    /** Part data lives in a file named by the part's _data column, created on first write. */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? {
        val id = ContentUris.parseId(uri)
        var path = db.query("part", arrayOf("_data"), "_id = $id", null, null, null, null).use { if (it.moveToFirst()) it.getString(0) else null }
        if (path == null) {
            path = File(context!!.filesDir, "parts/$id").apply { parentFile!!.mkdirs() }.path
            db.execSQL("UPDATE part SET _data = ? WHERE _id = ?", arrayOf(path, id))
        }
        return ParcelFileDescriptor.open(File(path), ParcelFileDescriptor.parseMode(mode))
    }

    /** The thread whose recipients are exactly these addresses, created (with their canonical ids) when absent. */
    private fun threadFor(addresses: List<String>): Long {
        val ids = addresses.map { a ->
            db.query("canonical_addresses", arrayOf("_id"), "address = ?", arrayOf(a), null, null, null).use { if (it.moveToFirst()) it.getLong(0) else null }
                ?: db.insertOrThrow("canonical_addresses", null, ContentValues().apply { put("address", a) })
        }.sorted().joinToString(" ")
        return db.query("threads", arrayOf("_id"), "recipient_ids = ?", arrayOf(ids), null, null, null).use { if (it.moveToFirst()) it.getLong(0) else null }
            ?: db.insertOrThrow("threads", null, ContentValues().apply { put("recipient_ids", ids) })
    }

    companion object {
        private val smsBoxes = mapOf("inbox" to 1, "sent" to 2, "draft" to 3, "outbox" to 4, "failed" to 5, "queued" to 6)
        private val mmsBoxes = mapOf("inbox" to 1, "sent" to 2, "drafts" to 3, "outbox" to 4, "failed" to 5)

        /** Registers one provider for all telephony authorities of the running test's application. */
        fun install(context: Context): TelephonyStubProvider {
            val provider = TelephonyStubProvider()
            val authorities = listOf("sms", "mms", "mms-sms", "telephony")
            provider.attachInfo(context, ProviderInfo().apply { authority = authorities.joinToString(";") })
            for (authority in authorities) {
                ShadowContentResolver.registerProviderInternal(authority, provider)
            }
            return provider
        }
    }
}
