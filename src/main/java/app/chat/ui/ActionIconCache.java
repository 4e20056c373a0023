/*
 * Holds three shared n0.a_2 wrappers, built once at class load. Each pairs a fixed integer key and
 * false with the close, share or download icon singleton.
 */
package app.chat.ui;

public abstract class ActionIconCache {
    public static final n0.a_2 closeIcon;
    public static final n0.a_2 shareIcon;
    public static final n0.a_2 downloadIcon;

    static {
        n0.a_2 closeLambda = new n0.a_2(1797831119, CloseIcon.INSTANCE, false);
        closeIcon = closeLambda;
        n0.a_2 shareLambda = new n0.a_2(-926299350, ShareIcon.INSTANCE, false);
        shareIcon = shareLambda;
        n0.a_2 downloadLambda = new n0.a_2(1001759137, DownloadIcon.INSTANCE, false);
        downloadIcon = downloadLambda;
    }
}
