/*
 * Builds three n0.a_2 values once in the static initializer, each from a fixed int key, a content
 * object and false; screenLambdaB wraps the ToolbarBackIcon2 singleton.
 */
package app.settings.screen;

// Cached composable lambdas, each created with its compose group key
public abstract class ScreenLambdas {
    public static final n0.a_2 screenLambdaA;
    public static final n0.a_2 screenLambdaB;
    public static final n0.a_2 screenLambdaC;

    static {
        DownloadResult sourceA = DownloadResult.screenLambdaAContent;
        screenLambdaA = new n0.a_2(1077554220, sourceA, false);
        ToolbarBackIcon2 sourceB = ToolbarBackIcon2.INSTANCE;
        screenLambdaB = new n0.a_2(-713940725, sourceB, false);
        ElevationToken sourceC = ElevationToken.screenLambdaCContent;
        screenLambdaC = new n0.a_2(-1818372141, sourceC, false);
    }
}
