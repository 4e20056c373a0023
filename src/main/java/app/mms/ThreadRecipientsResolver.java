/*
 * Resolves the recipient addresses of a single thread as a coroutine lambda. It fetches the
 * thread's space-separated recipient id string through
 * ConversationAddressQuery.Companion.getRecipientIds and parses the ids. It loads their addresses
 * with one loadAddressesByIds call and returns the non-blank addresses in id order. A missing id
 * string, no parsable ids and any Exception all give an empty list.
 */
package app.mms;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

public final class ThreadRecipientsResolver extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ConversationAddressQuery repository;
    public final long threadId;

    public ThreadRecipientsResolver(ConversationAddressQuery conversationAddressQuery, long threadId, Continuation continuation) {
        super(2, continuation);
        this.repository = conversationAddressQuery;
        this.threadId = threadId;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ThreadRecipientsResolver(this.repository, this.threadId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ThreadRecipientsResolver) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // One empty list serves every early exit: no recipient record, no parsable ids, and
        // failure.
        Object emptyResult = CollectionsKt.emptyList();
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        try {
            String recipientIds = ConversationAddressQuery.Companion.getRecipientIds(this.repository, this.threadId);
            if (recipientIds == null) {
                return emptyResult;
            }
            // Splitting on a single space leaves empty tokens for doubled spaces, which fail to
            // parse and drop out: "3  7" gives ids 3 and 7.
            Iterable<String> tokens = StringsKt.split(recipientIds, new String[]{" "}, false, 0);
            ArrayList arrayList = new ArrayList();
            for (String token : tokens) {
                Long recipientId = StringsKt.toLongOrNull(StringsKt.trim((CharSequence) token).toString());
                if (recipientId != null) {
                    arrayList.add(recipientId);
                }
            }
            // Returns early when no token parsed, so the address lookup is not called with an
            // empty set.
            if (arrayList.isEmpty()) {
                return emptyResult;
            }
            // toSet removes duplicates for the query, but the loop below walks the original list,
            // so "4 4" yields the address of 4 twice.
            Map loadAddressesByIds = ConversationAddressQuery.Companion.loadAddressesByIds(this.repository, CollectionsKt.toSet(arrayList));
            ArrayList arrayList2 = new ArrayList();
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                // Ids with no entry in the address map are left out.
                Object next = loadAddressesByIds.get(new Long(((Number) it.next()).longValue()));
                if (next != null) {
                    arrayList2.add(next);
                }
            }
            ArrayList arrayList3 = new ArrayList();
            Iterator it2 = arrayList2.iterator();
            while (it2.hasNext()) {
                Object next2 = it2.next();
                // Empty and whitespace-only addresses are filtered out.
                if (!StringsKt.isBlank((String) next2)) {
                    arrayList3.add(next2);
                }
            }
            return arrayList3;
        } catch (Exception exc) {
            // The thread id is logged so a failed thread can be identified; the caller still gets
            // an empty list.
            Log.w("ThreadRecipients", "Could not resolve recipients for thread " + this.threadId, exc);
            return emptyResult;
        }
    }
}
