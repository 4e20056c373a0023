/*
 * Builds one a_2 wrapper around each shared drawing singleton, once, at class initialization; each
 * wrapper gets its own fixed int and false. Every field keeps a single instance for the life of
 * the class, so callers reuse the same wrapper objects.
 */
package app.chat.ui;

import collections2.a_2;

public abstract class PreviewLambdas {
    public static final a_2 moreVertLambda;
    public static final a_2 blockedLambda;
    public static final a_2 sendLambda;
    public static final a_2 scheduleLambda;
    public static final a_2 outlinedScheduleLambda;
    public static final a_2 snackbarLambda;
    public static final a_2 closeLambda;

    static {
        MoreVertIcon moreVertIcon = MoreVertIcon.INSTANCE;
        // Reading MoreVertIcon.INSTANCE here initializes that class first, so its singleton exists
        // before it is wrapped.
        moreVertLambda = new a_2(-674523977, moreVertIcon, false);
        PageContent pageContent = PageContent.content;
        blockedLambda = new a_2(1150384139, pageContent, false);
        SendIcon sendIcon = SendIcon.INSTANCE;
        sendLambda = new a_2(-826814104, sendIcon, false);
        // scheduleLambda wraps SnackbarTextLambda.firstLabel, not a Schedule icon; the outlined
        // Schedule icon sits in outlinedScheduleLambda.
        SnackbarTextLambda snackbarTextLambda = SnackbarTextLambda.firstLabel;
        scheduleLambda = new a_2(386041140, snackbarTextLambda, false);
        OutlinedScheduleIcon outlinedScheduleIcon = OutlinedScheduleIcon.INSTANCE;
        outlinedScheduleLambda = new a_2(-1325925551, outlinedScheduleIcon, false);
        SnackbarTextLambda secondTextLambda = SnackbarTextLambda.secondLabel;
        // snackbarLambda wraps the second text instance, which reads a different string resource
        // from firstLabel.
        snackbarLambda = new a_2(1731795347, secondTextLambda, false);
        OutlinedCloseIcon outlinedCloseIcon = OutlinedCloseIcon.INSTANCE;
        closeLambda = new a_2(19828656, outlinedCloseIcon, false);
    }
}
