/*
 * Binder interface holding only a DESCRIPTOR, built the same dotted way.
 */
package app.room;

import android.os.IInterface;

public interface MultiInstanceInvalidationService extends IInterface {
    String DESCRIPTOR = "androidx$room$IMultiInstanceInvalidationService".replace('$', '.');
}
