package app.settings.screen;

/**
 * Remembered composable lambdas for the top bar content and the back icon.
 */
public abstract class ComposableEntries {
    public static final n0.a_2 topBarEntry;
    public static final n0.a_2 backIconEntry;

    static {
        // Both keys are fixed integers. The back icon here is BackNavIcon, while
        // SettingsRowEntries uses the separate BackNavIconSecondary.
        SettingsCallbackKind topBarContent = SettingsCallbackKind.topBarContent;
        topBarEntry = new n0.a_2(1985757778, topBarContent, false);
        BackNavIcon backIcon = BackNavIcon.INSTANCE;
        backIconEntry = new n0.a_2(1331607409, backIcon, false);
    }
}
