/*
 * Holds the state that ScrollCaptureCallback.continueCapture keeps across a suspension: a
 * callback, an object, bounds, two ints, the result and the label. invokeSuspend stores the
 * resumed result and re-enters continueCapture with the callback, two null arguments and itself.
 */
package app.scroll;

import coroutineimpl.ContinuationImpl;
import intgeometry.IntBounds;

public final class ScrollSearchContinuation extends ContinuationImpl {
    public ScrollCaptureCallback savedCallback;
    public Object savedObject;
    public IntBounds savedBounds;
    public int savedFirstInt;
    public int savedSecondInt;
    public Object result;
    public int label;

    /**
     * Fixed at construction and passed back to continueCapture on every resumption.
     */
    public final ScrollCaptureCallback callback;

    public ScrollSearchContinuation(ScrollCaptureCallback scrollCaptureCallback, ContinuationImpl continuation) {
        super(continuation);
        callback = scrollCaptureCallback;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks a resumed call.
        this.label |= Integer.MIN_VALUE;
        return ScrollCaptureCallback.continueCapture(callback, null, null, this);
    }
}
