/*
 * Resolves a phone number to a Contact as a coroutine lambda, using the addressCache held by the
 * ContactsProvider. It first returns a cached Contact, then returns null if the key is present in
 * the cache without a contact. Otherwise it queries ContactsContract.PhoneLookup, builds a Contact
 * from the first matching row, puts it in the cache and returns it. Any Exception during the query
 * or the cache write yields null.
 */
package app.mms;

import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.util.LruCache;

import com.message.app.data.provider.ContactsProvider;

import app.messages.Contact;
import app.messages.PhoneNumber;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * Finds the contact for a phone number. Results are cached under the trimmed number, so
 * numbers giving the same key share one entry.
 */
public final class ContactLookup extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Kept untrimmed: the raw text goes into the lookup URI and into the built Contact, while only
     * the trimmed form serves as the cache key.
     */
    public final String phoneNumber;
    public final ContactsProvider repository;

    public ContactLookup(String str, ContactsProvider mmsRepository, Continuation continuation) {
        super(2, continuation);
        this.phoneNumber = str;
        this.repository = mmsRepository;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ContactLookup(this.phoneNumber, this.repository, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ContactLookup) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        String key = StringsKt.trim((CharSequence) this.phoneNumber).toString();
        ContactsProvider mmsRepository = this.repository;
        // A cache hit returns without touching the contacts provider.
        Contact contact = (Contact) mmsRepository.addressCache.get(key);
        if (contact != null) {
            return contact;
        }
        LruCache addressCache = mmsRepository.addressCache;
        // A cached key without a contact means an earlier lookup found nothing
        if (addressCache.snapshot().containsKey(key)) {
            return null;
        }
        try {
            // The lookup URI is built from the raw number, not the trimmed key, so surrounding
            // spaces reach the provider encoded by Uri.encode.
            Uri withAppendedPath = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(this.phoneNumber));
            String[] strArr = {"_id", "display_name", "photo_uri"};
            String str = this.phoneNumber;
            Cursor query = mmsRepository.context.getContentResolver().query(withAppendedPath, strArr, null, null, null);
            if (query != null) {
                Cursor cursor = query;
                try {
                    Cursor cursor2 = cursor;
                    // Only the first matching row is used; further matches for the same number are
                    // ignored.
                    if (cursor2.moveToFirst()) {
                        long contactId = cursor2.getLong(cursor2.getColumnIndexOrThrow("_id"));
                        String string = cursor2.getString(cursor2.getColumnIndexOrThrow("display_name"));
                        String string2 = cursor2.getString(cursor2.getColumnIndexOrThrow("photo_uri"));
                        // When the row has no display name, the number itself becomes the name.
                        // The Contact carries one PhoneNumber built from the queried number in
                        // both of its first two fields.
                        contact = new Contact(contactId, string == null ? str : string, string2, CollectionsKt.listOf(new PhoneNumber(str, str, "")));
                    } else {
                        contact = null;
                    }
                } catch (Throwable th) {
                    CloseableKt.closeFinally(cursor, th);
                    throw th;
                }
                CloseableKt.closeFinally(cursor, null);
            }
            addressCache.put(key, contact);
            return contact;
        } catch (Exception e) {
            return null;
        }
    }
}
