/*
 * Runtime exception that wraps a callback failure together with an int code. The constructor
 * checks the code through requireNonZeroMessage before storing it, and getCause returns the stored
 * cause.
 */
package database;

import helpers.ComposeHelpersKt;

public final class CallbackException extends RuntimeException {

    public final Throwable cause;
    public final int code;

    public CallbackException(Throwable cause, int i) {
        super(cause);
        ComposeHelpersKt.requireNonZeroMessage(i, "callbackName");
        this.code = i;
        this.cause = cause;
    }

    @Override
    public Throwable getCause() {
        return this.cause;
    }
}
