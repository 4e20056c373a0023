/*
 * Builds three n0.a_2 values once in the static initializer; settingsLambdaB wraps the NavBackIcon
 * singleton, and settingsLambdaA and settingsLambdaC wrap DownloadResult fields.
 */
package app.settings.screen;

// Cached composable lambdas, each created with its compose group key
public abstract class SettingsLambdas {
    public static final n0.a_2 settingsLambdaA;
    public static final n0.a_2 settingsLambdaB;
    public static final n0.a_2 settingsLambdaC;

    static {
        DownloadResult sourceA = DownloadResult.settingsLambdaAContent;
        settingsLambdaA = new n0.a_2(231751202, sourceA, false);
        NavBackIcon sourceB = NavBackIcon.INSTANCE;
        settingsLambdaB = new n0.a_2(1554389987, sourceB, false);
        DownloadResult sourceC = DownloadResult.settingsLambdaCContent;
        settingsLambdaC = new n0.a_2(1633040225, sourceC, false);
    }
}
