/*
 * Filters a list of thread contacts down to those matching a search query, as a coroutine lambda.
 * The query is run through MmsRepository.normalizeAddress once. Each contact's display name is
 * normalized and tested with S3.s_2.o0. Failing that, the raw number and the normalizedNumber of
 * each PhoneNumber are tested the same way. Matching elements are returned in their original
 * order.
 */
package app.mms;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.messages.Contact;
import app.messages.PhoneNumber;
import app.presentation.coroutines.Q1_2;

public final class ThreadSearchFilter extends B3.j_2 implements J3.e_2 {
    public final MmsRepository repository;
    public final String query;
    /**
     * Each element is cast to Contact, so an element of another type throws ClassCastException.
     */
    public final List threads;

    public ThreadSearchFilter(MmsRepository mmsRepository, String str, List list, z3.c_2 continuation) {
        super(2, continuation);
        this.repository = mmsRepository;
        this.query = str;
        this.threads = list;
    }

    @Override
    public final z3.c_2 create(Object obj, z3.c_2 continuation) {
        String query = this.query;
        List threads = this.threads;
        return new ThreadSearchFilter(this.repository, query, threads, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ThreadSearchFilter) create((Y3.x_2) obj, (z3.c_2) continuation)).invokeSuspend(v3.y_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        A3.a_2 coroutineSingletons = A3.a_2.COROUTINE_SUSPENDED;
        Q1_2.l(obj);
        MmsRepository mmsRepository = this.repository;
        String normalizedQuery = MmsRepository.normalizeAddress(mmsRepository, this.query);
        ArrayList arrayList = new ArrayList();
        Iterator it = this.threads.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            Contact contact = (Contact) next;
            // A name match keeps the thread at once, without checking its numbers.
            if (!S3.s_2.o0(MmsRepository.normalizeAddress(mmsRepository, contact.displayName), normalizedQuery, false)) {
                List<PhoneNumber> phoneNumbers = contact.phoneNumbers;
                // A contact whose name did not match and that has no numbers is dropped.
                if (phoneNumbers.isEmpty()) {
                    continue;
                }
                // Keep the thread if any of its numbers matches
                boolean numberMatches = false;
                for (PhoneNumber phoneNumber : phoneNumbers) {
                    // Both number forms are tried, each normalized the same way as the query, so
                    // either one matching is enough.
                    if (S3.s_2.o0(MmsRepository.normalizeAddress(mmsRepository, phoneNumber.number), normalizedQuery, false) || S3.s_2.o0(MmsRepository.normalizeAddress(mmsRepository, phoneNumber.normalizedNumber), normalizedQuery, false)) {
                        numberMatches = true;
                        break;
                    }
                }
                if (!numberMatches) {
                    continue;
                }
            }
            arrayList.add(next);
        }
        return arrayList;
    }
}
