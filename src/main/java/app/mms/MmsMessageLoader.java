/*
 * Loads MMS messages from Telephony.Mms.CONTENT_URI as a coroutine lambda, newest first. It leaves
 * out rows whose m_type is 130 and, when afterId is positive, keeps only rows with a higher _id.
 * Rows are first read into MmsRow values. Text parts, attachment types and senders are then
 * fetched in bulk through MmsPartReader, keyed by message id. Each row is finally turned into an
 * MmsMessage. Failures are logged and rethrown rather than swallowed.
 */
package app.mms;

import android.database.Cursor;
import android.provider.Telephony;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.messages.Attachment;
import app.presentation.coroutines.Q1_2;
import app.presentation.coroutines.s1_2;

public final class MmsMessageLoader extends B3.j_2 implements J3.e_2 {
    /**
     * A positive value restricts the load to rows whose _id is above it; 0 or a negative value
     * loads every row.
     */
    public final long afterId;
    public final MmsPartReader reader;

    public MmsMessageLoader(long afterId, MmsPartReader mmsPartReader, z3.c_2 continuation) {
        super(2, continuation);
        this.afterId = afterId;
        this.reader = mmsPartReader;
    }

    @Override
    public final z3.c_2 create(Object obj, z3.c_2 continuation) {
        return new MmsMessageLoader(this.afterId, this.reader, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((MmsMessageLoader) create((Y3.x_2) obj, (z3.c_2) continuation)).invokeSuspend(v3.y_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        List attachments;
        Attachment attachment;
        MmsPartReader mmsPartReader = this.reader;
        A3.a_2 coroutineSingletons = A3.a_2.COROUTINE_SUSPENDED;
        Q1_2.l(obj);
        ArrayList arrayList = new ArrayList();
        long afterId = this.afterId;
        try {
            // The clause and its argument array are built from the same afterId test, so the
            // placeholders and arguments stay in step: afterId 42 gives "m_type != ? AND _id > ?"
            // with {"130", "42"}.
            StringBuilder sb = new StringBuilder("m_type != ?");
            if (afterId > 0) {
                sb.append(" AND _id > ?");
            }
            String selection = sb.toString();
            String[] strArr = afterId > 0 ? new String[]{"130", String.valueOf(afterId)} : new String[]{"130"};
            ArrayList arrayList2 = new ArrayList();
            Cursor query = mmsPartReader.context.getContentResolver().query(Telephony.Mms.CONTENT_URI, new String[]{"_id", "thread_id", "date", "msg_box", "read", "sub", "sub_id"}, selection, strArr, "date DESC");
            if (query != null) {
                Cursor cursor = query;
                try {
                    Cursor cursor2 = cursor;
                    // Only sub and sub_id are checked for a missing column below; those two fall
                    // back to null and -1.
                    int columnIndex = cursor2.getColumnIndex("_id");
                    int columnIndex2 = cursor2.getColumnIndex("thread_id");
                    int columnIndex3 = cursor2.getColumnIndex("date");
                    int columnIndex4 = cursor2.getColumnIndex("msg_box");
                    int columnIndex5 = cursor2.getColumnIndex("read");
                    int columnIndex6 = cursor2.getColumnIndex("sub");
                    int columnIndex7 = cursor2.getColumnIndex("sub_id");
                    while (cursor2.moveToNext()) {
                        // MMS dates are stored in seconds
                        arrayList2.add(new MmsRow(cursor2.getLong(columnIndex), cursor2.getLong(columnIndex2), cursor2.getLong(columnIndex3) * 1000, cursor2.getInt(columnIndex4), cursor2.getInt(columnIndex5) == 1, columnIndex6 >= 0 ? cursor2.getString(columnIndex6) : null, columnIndex7 >= 0 ? cursor2.getInt(columnIndex7) : -1));
                    }
                } catch (Throwable th) {
                    L3.a_2.q(cursor, th);
                    throw th;
                }
                L3.a_2.q(cursor, null);
            }
            // With no rows, the part and sender queries are skipped and an empty list is returned.
            if (arrayList2.isEmpty()) {
                return arrayList;
            }
            ArrayList messageIds;
            // An id list is built only for an incremental load; for a full load null is passed to
            // loadTextParts and findAttachmentTypes instead.
            if (afterId > 0) {
                messageIds = new ArrayList(w3.n_2.D(arrayList2, 10));
                Iterator it = arrayList2.iterator();
                while (it.hasNext()) {
                    messageIds.add(new Long(((MmsRow) it.next()).id));
                }
            } else {
                messageIds = null;
            }
            Map loadTextParts = MmsPartReader.loadTextParts(mmsPartReader, messageIds);
            Map findAttachmentTypes = MmsPartReader.findAttachmentTypes(mmsPartReader, messageIds);
            ArrayList arrayList3 = new ArrayList(w3.n_2.D(arrayList2, 10));
            Iterator it2 = arrayList2.iterator();
            while (it2.hasNext()) {
                // Senders, unlike text and attachment types, get an explicit id list even on a
                // full load.
                arrayList3.add(new Long(((MmsRow) it2.next()).id));
            }
            Map loadSenders = MmsPartReader.loadSenders(mmsPartReader, arrayList3);
            Iterator it3 = arrayList2.iterator();
            while (it3.hasNext()) {
                MmsRow mmsRow = (MmsRow) it3.next();
                String str = (String) loadSenders.get(new Long(mmsRow.id));
                // A message with no sender or no text part gets "" instead of null.
                String str2 = str == null ? "" : str;
                String str3 = (String) loadTextParts.get(new Long(mmsRow.id));
                if (str3 == null) {
                    str3 = "";
                }
                String str4 = (String) findAttachmentTypes.get(new Long(mmsRow.id));
                // At most one Attachment is built per message, carrying only the type reported by
                // findAttachmentTypes.
                if (str4 != null) {
                    attachment = new Attachment(0L, "", str4, null);
                    attachments = s1_2.q(attachment);
                } else {
                    attachments = w3.t_2.d;
                }
                // Map the provider's msg_box to the message type
                arrayList.add(new MmsMessage(mmsRow.id, mmsRow.threadId, str2, str3, mmsRow.date, mmsRow.msgBox != 1 ? mmsRow.msgBox != 2 ? mmsRow.msgBox != 3 ? mmsRow.msgBox != 4 ? mmsRow.msgBox != 5 ? 0 : 3 : 5 : 2 : 1 : 0, mmsRow.read, true, mmsRow.subject, attachments, mmsRow.subId));
            }
            return arrayList;
        } catch (Exception e) {
            Log.e("MmsProvider", "Failed to read MMS messages", e);
            throw e;
        }
    }
}
