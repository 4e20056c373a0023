/*
 * Binder interface receiving invalidated table names; DESCRIPTOR is built by replacing dollar
 * signs with dots.
 */
package app.room;

import android.os.IInterface;
import android.os.RemoteException;

public interface MultiInstanceInvalidationCallback extends IInterface {
    String DESCRIPTOR = "androidx$room$IMultiInstanceInvalidationCallback".replace('$', '.');
    
    public void onInvalidated(String[] tables) throws RemoteException;
}
