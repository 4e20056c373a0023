/*
 * Builds three n0.a_2 values once in the static initializer, each from a fixed int key, a content
 * object and false; backLambdaB wraps the ToolbarBackIconAlt singleton, and the other two wrap
 * fields of DownloadResult and ElevationToken.
 */
package app.settings.screen;

// Cached composable lambdas, each created with its compose group key
public abstract class BackIconLambdas {
    public static final n0.a_2 backLambdaA;
    public static final n0.a_2 backLambdaB;
    public static final n0.a_2 backLambdaC;

    static {
        DownloadResult sourceA = DownloadResult.backLambdaAContent;
        backLambdaA = new n0.a_2(-1309003832, sourceA, false);
        ToolbarBackIconAlt sourceB = ToolbarBackIconAlt.INSTANCE;
        backLambdaB = new n0.a_2(987103369, sourceB, false);
        ElevationToken sourceC = ElevationToken.backLambdaCContent;
        backLambdaC = new n0.a_2(1754257047, sourceC, false);
    }
}
