/*
 * Holds four static n0.a_2 wrappers built once when the class initializes, each pairing a fixed
 * integer key with one singleton content object and the same false flag, so callers share these
 * instances instead of building new ones.
 */
package app.chat.ui;

public abstract class ComposableLambdas {
    public static final n0.a_2 firstLambda;
    public static final n0.a_2 secondLambda;
    public static final n0.a_2 thirdLambda;
    public static final n0.a_2 micLambda;

    static {
        AttachFileIcon attachFileIcon = AttachFileIcon.INSTANCE;
        firstLambda = new n0.a_2(-2127624562, attachFileIcon, false);
        SendIconContent sendIconContent = SendIconContent.INSTANCE;
        secondLambda = new n0.a_2(-1748761531, sendIconContent, false);
        CameraIconContent cameraIconContent = CameraIconContent.INSTANCE;
        thirdLambda = new n0.a_2(-1526849850, cameraIconContent, false);
        MicIconContent micIconContent = MicIconContent.INSTANCE;
        micLambda = new n0.a_2(-1525763610, micIconContent, false);
    }
}
