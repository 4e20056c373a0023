/*
 * Click action for one GIF in the grid: ticks haptic feedback, copies the GIF's full URL through
 * the supplied clipboard function, then starts work in scope with a RefreshCollector over the
 * snackbar state and attaches onCopied to the returned object.
 */
package app.gif;

import app.render.H4;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ItemCopyAction implements Function0 {
    public final ReadyState items;
    public final int index;
    public final HapticFeedback onCopy;
    public final Function1 copyToClipboard;
    public final d4.c_2 scope;
    public final H4 snackbarState;
    public final Function0 onCopied;

    public ItemCopyAction(ReadyState items, int index, HapticFeedback onCopy, Function1 copyToClipboard, d4.c_2 scope, H4 snackbarState, Function0 onItemCopied) {
        this.items = items;
        this.index = index;
        this.onCopy = onCopy;
        this.copyToClipboard = copyToClipboard;
        this.scope = scope;
        this.snackbarState = snackbarState;
        this.onCopied = onItemCopied;
    }

    @Override
    public final Object invoke() {
        // index must be valid for items.gifs at click time; the item is read when clicked, not
        // when the action is built.
        GifResult gif = (GifResult) this.items.gifs.get(this.index);
        this.onCopy.tick();
        this.copyToClipboard.invoke(gif.fullUrl);
        RefreshCollector baseContext = new RefreshCollector(this.snackbarState, null);
        // Y3.z_2.u receives the scope and the collector; its result is given an S3.l_2 wrapping
        // onCopied.
        Y3.z_2.u(this.scope, null, null, baseContext, 3).t(new S3.l_2(this.onCopied, 7));
        return Unit.INSTANCE;
    }
}
