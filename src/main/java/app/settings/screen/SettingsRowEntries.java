/*
 * Holds 13 more static final entries built the same way as SettingsEntries, from a distinct int
 * key, a content object and false. Six rows take content from SettingsKey and five from
 * SettingsCallbackKind. The remaining two wrap singletons defined in this package:
 * BackNavIconSecondary for rowH and DeleteForeverContent for rowI.
 */
package app.settings.screen;

/**
 * Remembered composable lambdas for further settings rows, the back icon and the
 * delete-forever content, each under a fixed group key.
 */
public abstract class SettingsRowEntries {
    public static final n0.a_2 rowA;
    public static final n0.a_2 rowB;
    public static final n0.a_2 rowC;
    public static final n0.a_2 rowD;
    public static final n0.a_2 rowE;
    public static final n0.a_2 rowF;
    public static final n0.a_2 rowG;
    public static final n0.a_2 rowH;
    public static final n0.a_2 rowI;
    public static final n0.a_2 rowJ;
    public static final n0.a_2 rowK;
    public static final n0.a_2 rowL;
    public static final n0.a_2 rowM;

    static {
        // As in SettingsEntries, each content field read here first triggers its class's static
        // initialization, and all 13 keys differ from one another.
        SettingsKey rowAContent = SettingsKey.rowAContent;
        rowA = new n0.a_2(636092503, rowAContent, false);
        SettingsKey rowBContent = SettingsKey.rowBContent;
        rowB = new n0.a_2(1793624793, rowBContent, false);
        SettingsKey rowCContent = SettingsKey.rowCContent;
        rowC = new n0.a_2(652449790, rowCContent, false);
        SettingsKey rowDContent = SettingsKey.rowDContent;
        rowD = new n0.a_2(-1135420032, rowDContent, false);
        SettingsCallbackKind rowEContent = SettingsCallbackKind.rowEContent;
        rowE = new n0.a_2(1123735493, rowEContent, false);
        SettingsCallbackKind rowFContent = SettingsCallbackKind.rowFContent;
        rowF = new n0.a_2(229800582, rowFContent, false);
        SettingsCallbackKind rowGContent = SettingsCallbackKind.rowGContent;
        rowG = new n0.a_2(-1883265548, rowGContent, false);
        // Uses BackNavIconSecondary rather than BackNavIcon, which ComposableEntries already wraps
        // under a different key, so each of the two back-icon singletons belongs to exactly one
        // entry.
        BackNavIconSecondary backIcon = BackNavIconSecondary.INSTANCE;
        rowH = new n0.a_2(-977913581, backIcon, false);
        // DeleteForeverContent captures no text, so this one instance backs every composition of
        // rowI.
        DeleteForeverContent deleteForever = DeleteForeverContent.INSTANCE;
        rowI = new n0.a_2(-790743129, deleteForever, false);
        SettingsKey rowJContent = SettingsKey.rowJContent;
        rowJ = new n0.a_2(421051804, rowJContent, false);
        SettingsKey rowKContent = SettingsKey.rowKContent;
        rowK = new n0.a_2(765879966, rowKContent, false);
        SettingsCallbackKind rowLContent = SettingsCallbackKind.rowLContent;
        rowL = new n0.a_2(-890226269, rowLContent, false);
        SettingsCallbackKind rowMContent = SettingsCallbackKind.rowMContent;
        rowM = new n0.a_2(-717812188, rowMContent, false);
    }
}
