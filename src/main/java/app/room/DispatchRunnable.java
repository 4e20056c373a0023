/*
 * Runnable that picks one of two unrelated jobs by variant. Variant 0 runs a TransactionCoroutine
 * for a database inside a blocking coroutine and cancels the given continuation on failure.
 * Variant 1 swaps the open submenu for the submenu of a menu item. The four Object fields hold
 * different types per variant, so each branch casts them back to what its constructor stored.
 */
package app.room;

import androidx.lifecycle.J_2;
import async.Builders;
import async.CancellableContinuationImpl;
import coroutines.ContinuationInterceptorKey;
import coroutines.CoroutineContext;
import menu.CascadingMenuInfo;
import menu.CascadingMenuPopup;
import menu.MenuBuilder;
import menu.MenuItemImpl;

/**
 * Runnable with two variants: 0 runs a transaction block in a blocking coroutine,
 * 1 closes the open submenu and opens the submenu of the hovered item.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Set only by the constructors; 0 selects the transaction branch and any other value selects
     * the menu branch.
     */
    public final int variant;
    public final Object blockOrListener;
    public final Object contextOrInfo;
    public final Object continuationOrItem;
    public final Object databaseOrMenu;
    
    public DispatchRunnable(CoroutineContext context, CancellableContinuationImpl continuation, DatabaseHandle database, TransactionBlock block) {
        variant = 0;
        this.contextOrInfo = context;
        this.continuationOrItem = continuation;
        this.databaseOrMenu = database;
        this.blockOrListener = block;
    }
    
    public DispatchRunnable(J_2 listener, CascadingMenuInfo info, MenuItemImpl item, MenuBuilder menu) {
        variant = 1;
        this.blockOrListener = listener;
        this.contextOrInfo = info;
        this.continuationOrItem = item;
        this.databaseOrMenu = menu;
    }
    
    @Override
    public final void run() {
        switch (variant) {
            case 0:
                {
                    CancellableContinuationImpl continuation = (CancellableContinuationImpl) this.continuationOrItem;
                    try {
                        // Run without the caller's dispatcher so the block gets its own event loop
                        Builders.runBlocking(((CoroutineContext) this.contextOrInfo).minusKey(ContinuationInterceptorKey.INSTANCE),
                                new TransactionCoroutine((DatabaseHandle) databaseOrMenu, continuation, (TransactionBlock) this.blockOrListener, null));
                    } catch (Throwable e) {
                        // An error thrown by runBlocking, including one from the block, is passed
                        // to the continuation by cancelling it with that error.
                        continuation.cancel(e);
                    }
                    return;
                }
            default:
                {
                    CascadingMenuInfo info = (CascadingMenuInfo) this.contextOrInfo;
                    // With no open submenu info, closing is skipped and only the item check runs.
                    if (info != null) {
                        // mShouldCloseImmediately is set true only for the close call and reset to
                        // false right after.
                        J_2 listener = (J_2) this.blockOrListener;
                        ((CascadingMenuPopup) listener.d).mShouldCloseImmediately = true;
                        info.menu.close(false);
                        ((CascadingMenuPopup) listener.d).mShouldCloseImmediately = false;
                    }
                    MenuItemImpl item = (MenuItemImpl) this.continuationOrItem;
                    if (item.isEnabled() && item.hasSubMenu()) {
                        ((MenuBuilder) databaseOrMenu).performItemAction(item, null, 4);
                    }
                    return;
                }
        }
    }
}
