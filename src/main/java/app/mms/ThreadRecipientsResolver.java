package app.mms;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import app.presentation.coroutines.Q1_2;

/**
 * Resolves one thread's recipient ids to addresses, kept in the order the ids appear. Returns
 * emptyResult when there are no ids or on any exception.
 */
public final class ThreadRecipientsResolver extends B3.j_2 implements J3.e_2 {
    public final ConversationAddressQuery repository;
    public final long threadId;

    public ThreadRecipientsResolver(ConversationAddressQuery conversationAddressQuery, long threadId, z3.c_2 continuation) {
        super(2, continuation);
        this.repository = conversationAddressQuery;
        this.threadId = threadId;
    }

    @Override
    public final z3.c_2 create(Object obj, z3.c_2 continuation) {
        return new ThreadRecipientsResolver(this.repository, this.threadId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ThreadRecipientsResolver) create((Y3.x_2) obj, (z3.c_2) continuation)).invokeSuspend(v3.y_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object emptyResult = w3.t_2.d;
        A3.a_2 coroutineSingletons = A3.a_2.COROUTINE_SUSPENDED;
        Q1_2.l(obj);
        try {
            String recipientIds = ConversationAddressQuery.getRecipientIds(this.repository, this.threadId);
            // A null id string ends the work early, with no address query.
            if (recipientIds == null) {
                return emptyResult;
            }
            Iterable<String> tokens = S3.s_2.J0(recipientIds, new String[]{" "});
            ArrayList arrayList = new ArrayList();
            for (String token : tokens) {
                Long recipientId = S3.z_2.n0(S3.s_2.Q0(token).toString());
                if (recipientId != null) {
                    arrayList.add(recipientId);
                }
            }
            // If no token gives an id, the address query is skipped.
            if (arrayList.isEmpty()) {
                return emptyResult;
            }
            Map loadAddressesByIds = ConversationAddressQuery.loadAddressesByIds(this.repository, w3.l_2.r0(arrayList));
            ArrayList arrayList2 = new ArrayList();
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                // Ids without an address in the batch result are dropped, so the list can be
                // shorter than the id list.
                Object next = loadAddressesByIds.get(new Long(((Number) it.next()).longValue()));
                if (next != null) {
                    arrayList2.add(next);
                }
            }
            ArrayList arrayList3 = new ArrayList();
            Iterator it2 = arrayList2.iterator();
            while (it2.hasNext()) {
                Object next2 = it2.next();
                if (!S3.s_2.z0((String) next2)) {
                    arrayList3.add(next2);
                }
            }
            return arrayList3;
        } catch (Exception exc) {
            // The failure is logged with the thread id and not rethrown.
            Log.w("ThreadRecipients", "Could not resolve recipients for thread " + this.threadId, exc);
            return emptyResult;
        }
    }
}
