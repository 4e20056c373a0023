/*
 * At class initialization, creates one a_2 wrapper around FilledCloseIcon and one around StopIcon,
 * each with its own fixed int and false.
 */
package app.chat.ui;

import collections2.a_2;

public abstract class StopIconLambdas {
    public static final a_2 filledCloseLambda;
    public static final a_2 stopLambda;

    static {
        FilledCloseIcon filledCloseIcon = FilledCloseIcon.INSTANCE;
        filledCloseLambda = new a_2(-1875486293, filledCloseIcon, false);
        StopIcon stopIcon = StopIcon.INSTANCE;
        stopLambda = new a_2(1214725204, stopIcon, false);
    }
}
