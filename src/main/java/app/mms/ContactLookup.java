package app.mms;

import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.util.LruCache;

import app.messages.Contact;
import app.messages.PhoneNumber;
import app.presentation.coroutines.Q1_2;
import app.presentation.coroutines.s1_2;

/**
 * Finds the contact for a phone number. Results are cached under S3.s_2.P0 of the number, so
 * numbers giving the same key share one entry.
 */
public final class ContactLookup extends B3.j_2 implements J3.e_2 {
    public final String phoneNumber;
    public final MmsRepository repository;

    public ContactLookup(String str, MmsRepository mmsRepository, z3.c_2 continuation) {
        super(2, continuation);
        this.phoneNumber = str;
        this.repository = mmsRepository;
    }

    @Override
    public final z3.c_2 create(Object obj, z3.c_2 continuation) {
        return new ContactLookup(this.phoneNumber, this.repository, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ContactLookup) create((Y3.x_2) obj, (z3.c_2) continuation)).invokeSuspend(v3.y_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        A3.a_2 coroutineSingletons = A3.a_2.COROUTINE_SUSPENDED;
        Q1_2.l(obj);
        String key = S3.s_2.P0(this.phoneNumber);
        MmsRepository mmsRepository = this.repository;
        // A cache hit returns at once, without touching the contacts provider.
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
            // The number is URI-encoded before being appended as a path segment, so characters
            // such as '+' or '#' stay part of the lookup value.
            Uri withAppendedPath = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(this.phoneNumber));
            String[] strArr = {"_id", "display_name", "photo_uri"};
            String str = this.phoneNumber;
            Cursor query = mmsRepository.context.getContentResolver().query(withAppendedPath, strArr, null, null, null);
            if (query != null) {
                Cursor cursor = query;
                try {
                    Cursor cursor2 = cursor;
                    // Only the first matching row is used, even when several contacts share the
                    // number.
                    if (cursor2.moveToFirst()) {
                        long contactId = cursor2.getLong(cursor2.getColumnIndexOrThrow("_id"));
                        String string = cursor2.getString(cursor2.getColumnIndexOrThrow("display_name"));
                        String string2 = cursor2.getString(cursor2.getColumnIndexOrThrow("photo_uri"));
                        // Falls back to the looked-up number as the display name when the provider
                        // has none.
                        contact = new Contact(contactId, string == null ? str : string, string2, s1_2.q(new PhoneNumber(str, str, "")));
                    } else {
                        contact = null;
                    }
                } catch (Throwable th) {
                    L3.a_2.q(cursor, th);
                    throw th;
                }
                L3.a_2.q(cursor, null);
            }
            addressCache.put(key, contact);
            return contact;
        } catch (Exception e) {
            // Any failure returns null. The cache is not written on this path.
            return null;
        }
    }
}
