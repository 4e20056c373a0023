/*
 * Holds 27 static final entries for the settings screen. Each is built once in the static
 * initializer from a distinct int key, a content object read from a static field of another class,
 * and false. The class is abstract and nothing here creates an instance, so the fields are only
 * reached statically.
 */
package app.settings.screen;

/**
 * Remembered composable lambdas, each wrapping its content lambda under a fixed group key.
 */
public abstract class SettingsEntries {
    public static final n0.a_2 themeEntry;
    public static final n0.a_2 languageEntry;
    public static final n0.a_2 fontEntry;
    public static final n0.a_2 fontSizeEntry;
    public static final n0.a_2 notificationEntry;
    public static final n0.a_2 privacyEntry;
    public static final n0.a_2 backupEntry;
    public static final n0.a_2 exportEntry;
    public static final n0.a_2 aboutEntry;
    public static final n0.a_2 bubbleEntry;
    public static final n0.a_2 sentBubbleEntry;
    public static final n0.a_2 receivedBubbleEntry;
    public static final n0.a_2 kidModeEntry;
    public static final n0.a_2 dynamicColorEntry;
    public static final n0.a_2 oledDarkEntry;
    public static final n0.a_2 updateEntry;
    public static final n0.a_2 resetEntry;
    public static final n0.a_2 trashEntry;
    public static final n0.a_2 blockedLogEntry;
    public static final n0.a_2 clearCacheEntry;
    public static final n0.a_2 deleteAllEntry;
    public static final n0.a_2 exportCsvEntry;
    public static final n0.a_2 importCsvEntry;
    public static final n0.a_2 dataEntry;
    public static final n0.a_2 securityEntry;
    public static final n0.a_2 accessibilityEntry;
    public static final n0.a_2 helpEntry;

    static {
        // Reading SettingsKey.themeContent starts SettingsKey's static initialization if it has
        // not run yet, so each content class is initialized before the entry that uses it. A
        // content class whose own initializer read these fields back would see null.
        SettingsKey themeContent = SettingsKey.themeContent;
        // The int keys in this block are all distinct from one another; a new entry keeps that
        // property only if it uses a key not already listed here.
        themeEntry = new n0.a_2(438504140, themeContent, false);
        SettingsKey languageContent = SettingsKey.languageContent;
        languageEntry = new n0.a_2(910843786, languageContent, false);
        // Content comes from five classes. SettingsKey supplies seven entries (theme, language,
        // kid mode, trash, delete all, security, accessibility) and SettingsKind seventeen.
        // SettingsToggle, SettingsCallbackKind and SettingsGroup supply one each.
        SettingsKind fontContent = SettingsKind.fontContent;
        fontEntry = new n0.a_2(-341117211, fontContent, false);
        SettingsKind fontSizeContent = SettingsKind.fontSizeContent;
        fontSizeEntry = new n0.a_2(-104947388, fontSizeContent, false);
        SettingsKind notificationContent = SettingsKind.notificationContent;
        notificationEntry = new n0.a_2(-1749374570, notificationContent, false);
        // Privacy is the only entry whose content is read from SettingsToggle.
        SettingsToggle privacyContent = SettingsToggle.privacyContent;
        privacyEntry = new n0.a_2(289858903, privacyContent, false);
        SettingsKind backupContent = SettingsKind.backupContent;
        backupEntry = new n0.a_2(-26705485, backupContent, false);
        SettingsKind exportContent = SettingsKind.exportContent;
        exportEntry = new n0.a_2(1508927952, exportContent, false);
        // About is the only entry here taking content from SettingsCallbackKind, the class that
        // also supplies ComposableEntries.topBarEntry and five SettingsRowEntries rows.
        SettingsCallbackKind aboutContent = SettingsCallbackKind.aboutContent;
        aboutEntry = new n0.a_2(-1137620360, aboutContent, false);
        // The three bubble entries each read their own SettingsKind field, bubbleContent,
        // sentBubbleContent and receivedBubbleContent, under three different keys.
        SettingsKind bubbleContent = SettingsKind.bubbleContent;
        bubbleEntry = new n0.a_2(-1159761323, bubbleContent, false);
        SettingsKind sentBubbleContent = SettingsKind.sentBubbleContent;
        sentBubbleEntry = new n0.a_2(-1772100644, sentBubbleContent, false);
        SettingsKind receivedBubbleContent = SettingsKind.receivedBubbleContent;
        receivedBubbleEntry = new n0.a_2(797849785, receivedBubbleContent, false);
        SettingsKey kidModeContent = SettingsKey.kidModeContent;
        kidModeEntry = new n0.a_2(-540650502, kidModeContent, false);
        SettingsKind dynamicColorContent = SettingsKind.dynamicColorContent;
        dynamicColorEntry = new n0.a_2(-183410632, dynamicColorContent, false);
        SettingsKind oledDarkContent = SettingsKind.oledDarkContent;
        oledDarkEntry = new n0.a_2(-205551595, oledDarkContent, false);
        SettingsKind updateContent = SettingsKind.updateContent;
        updateEntry = new n0.a_2(496223329, updateContent, false);
        SettingsKind resetContent = SettingsKind.resetContent;
        resetEntry = new n0.a_2(693594366, resetContent, false);
        SettingsKey trashContent = SettingsKey.trashContent;
        trashEntry = new n0.a_2(-921906602, trashContent, false);
        // Blocked-log, clear-cache and the two CSV entries read SettingsKind, while delete-all
        // between them reads SettingsKey. The source class follows each field, not the entry's
        // position in this list.
        SettingsKind blockedLogContent = SettingsKind.blockedLogContent;
        blockedLogEntry = new n0.a_2(-486036378, blockedLogContent, false);
        SettingsKind clearCacheContent = SettingsKind.clearCacheContent;
        clearCacheEntry = new n0.a_2(701493443, clearCacheContent, false);
        SettingsKey deleteAllContent = SettingsKey.deleteAllContent;
        deleteAllEntry = new n0.a_2(-2114123945, deleteAllContent, false);
        SettingsKind exportCsvContent = SettingsKind.exportCsvContent;
        exportCsvEntry = new n0.a_2(-1006753704, exportCsvContent, false);
        SettingsKind importCsvContent = SettingsKind.importCsvContent;
        importCsvEntry = new n0.a_2(1563196725, importCsvContent, false);
        // Data is the only entry built from SettingsGroup.
        SettingsGroup dataContent = SettingsGroup.dataContent;
        dataEntry = new n0.a_2(1081136899, dataContent, false);
        SettingsKey securityContent = SettingsKey.securityContent;
        securityEntry = new n0.a_2(-1283269011, securityContent, false);
        SettingsKey accessibilityContent = SettingsKey.accessibilityContent;
        accessibilityEntry = new n0.a_2(-1894538069, accessibilityContent, false);
        SettingsKind helpContent = SettingsKind.helpContent;
        // Last assignment of the block; the third constructor argument is false for all 27
        // entries.
        helpEntry = new n0.a_2(1992111701, helpContent, false);
    }
}
