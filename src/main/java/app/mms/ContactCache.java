/*
 * An LruCache whose constructor passes the given maximum size straight to LruCache.
 */
package app.mms;

import android.util.LruCache;

public final class ContactCache extends LruCache {
    public ContactCache(int i) {
        super(i);
    }
}
