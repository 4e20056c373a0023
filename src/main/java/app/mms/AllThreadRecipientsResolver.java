/*
 * Builds a map from each conversation thread id to the addresses of that thread's recipients, as a
 * coroutine lambda whose create copies the repository into a fresh instance and whose invoke runs
 * invokeSuspend. It reads _id and recipient_ids from ConversationAddressQuery.CONVERSATIONS_URI
 * and keeps each thread's id string. It then gathers the ids of all threads for one
 * loadAddressesByIds call, and splits each thread's string again to pick out that thread's own
 * addresses. Any Exception is logged and emptyResult is returned, the same value returned when no
 * thread rows were read.
 */
package app.mms;

import android.content.ContentResolver;
import android.database.Cursor;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import app.presentation.coroutines.Q1_2;

public final class AllThreadRecipientsResolver extends B3.j_2 implements J3.e_2 {
    public final ConversationAddressQuery repository;

    public AllThreadRecipientsResolver(ConversationAddressQuery conversationAddressQuery, z3.c_2 continuation) {
        super(2, continuation);
        this.repository = conversationAddressQuery;
    }

    @Override
    public final z3.c_2 create(Object obj, z3.c_2 continuation) {
        return new AllThreadRecipientsResolver(this.repository, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((AllThreadRecipientsResolver) create((Y3.x_2) obj, (z3.c_2) continuation)).invokeSuspend(v3.y_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Returned both when the provider gives no rows and when anything throws, so callers
        // cannot tell the two apart.
        Object emptyResult = w3.u_2.d;
        ConversationAddressQuery conversationAddressQuery = this.repository;
        A3.a_2 coroutineSingletons = A3.a_2.COROUTINE_SUSPENDED;
        Q1_2.l(obj);
        try {
            // Thread id -> space-separated recipient ids
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            ContentResolver contentResolver = conversationAddressQuery.context.getContentResolver();
            ConversationAddressQuery.getCompanion().getClass();
            // A null selection asks for every conversation row, projected to just the thread id
            // and its recipient id string.
            Cursor query = contentResolver.query(ConversationAddressQuery.CONVERSATIONS_URI, new String[]{"_id", "recipient_ids"}, null, null, null);
            if (query != null) {
                Cursor cursor = query;
                try {
                    Cursor cursor2 = cursor;
                    int columnIndex = cursor2.getColumnIndex("_id");
                    int columnIndex2 = cursor2.getColumnIndex("recipient_ids");
                    // If either column is missing, no rows are read, the map stays empty and
                    // emptyResult is returned below.
                    if (columnIndex >= 0 && columnIndex2 >= 0) {
                        while (cursor2.moveToNext()) {
                            Long threadId = new Long(cursor2.getLong(columnIndex));
                            String recipientIds = cursor2.getString(columnIndex2);
                            // A null id string is stored as "", so the thread still gets an entry
                            // in the result rather than being dropped.
                            if (recipientIds == null) {
                                recipientIds = "";
                            }
                            // LinkedHashMap keeps the provider's row order into the result; a
                            // repeated _id would replace the earlier row's string.
                            linkedHashMap.put(threadId, recipientIds);
                        }
                    }
                } catch (Throwable th) {
                    L3.a_2.q(cursor, th);
                    throw th;
                }
                L3.a_2.q(cursor, null);
            }
            if (linkedHashMap.isEmpty()) {
                return emptyResult;
            }
            Iterable<String> values = linkedHashMap.values();
            ArrayList arrayList = new ArrayList();
            // Ids from every thread go into one list, so the addresses are fetched by a single
            // loadAddressesByIds call instead of one query per thread.
            for (String recipientIds : values) {
                w3.r_2.G(S3.s_2.J0(recipientIds, new String[]{" "}), arrayList);
            }
            ArrayList arrayList2 = new ArrayList();
            for (String token : (ArrayList<String>) arrayList) {
                // Tokens that yield no id are skipped; this pass only gathers ids for the shared
                // lookup, and the grouping by thread is rebuilt below.
                Long recipientId = S3.z_2.n0(S3.s_2.Q0(token).toString());
                if (recipientId != null) {
                    arrayList2.add(recipientId);
                }
            }
            Map loadAddressesByIds = ConversationAddressQuery.loadAddressesByIds(conversationAddressQuery, w3.l_2.r0(arrayList2));
            LinkedHashMap linkedHashMap2 = new LinkedHashMap(w3.y_2.w(linkedHashMap.size()));
            for (Object next : linkedHashMap.entrySet()) {
                Object key = ((Map.Entry) next).getKey();
                // The flattened list lost which ids belong to which thread, so each thread's own
                // string is split again here and matched against the one shared address map.
                Iterable<String> tokens = S3.s_2.J0((String) ((Map.Entry) next).getValue(), new String[]{" "});
                ArrayList arrayList3 = new ArrayList();
                for (String token : tokens) {
                    Long recipientId = S3.z_2.n0(S3.s_2.Q0(token).toString());
                    if (recipientId != null) {
                        arrayList3.add(recipientId);
                    }
                }
                ArrayList arrayList4 = new ArrayList();
                for (Number number : (ArrayList<Number>) arrayList3) {
                    // Ids with no entry in loadAddressesByIds are dropped rather than reported.
                    String address = (String) loadAddressesByIds.get(new Long(number.longValue()));
                    if (address != null) {
                        arrayList4.add(address);
                    }
                }
                ArrayList arrayList5 = new ArrayList();
                for (Object address : arrayList4) {
                    if (!S3.s_2.z0((String) address)) {
                        arrayList5.add(address);
                    }
                }
                // Each thread read from the cursor gets an entry, holding an empty list when none
                // of its ids resolved to a kept address.
                linkedHashMap2.put(key, arrayList5);
            }
            return linkedHashMap2;
        } catch (Exception e) {
            Exception exc = e;
            Log.w("ThreadRecipients", "Could not bulk-resolve thread recipients", exc);
            return emptyResult;
        }
    }
}
