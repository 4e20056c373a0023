/*
 * Static holder of sixteen n0.a_2 wrappers, built once at class load and then shared. Each pairs a
 * fixed integer key and false with a PageContent or TextButtonContent constant.
 */
package app.chat.ui;

public abstract class SettingsComposables {
    public static final n0.a_2 composable10;
    public static final n0.a_2 composable11;
    public static final n0.a_2 composable12;
    public static final n0.a_2 composable13;
    public static final n0.a_2 composable14;
    public static final n0.a_2 composable15;
    public static final n0.a_2 composable4;
    public static final n0.a_2 composable9;
    /**
     * These eight inline fields are built first, in textual order, before the static block assigns
     * the other eight.
     */
    public static final n0.a_2 composable3 = new n0.a_2(-150617874, TextButtonContent.TEXT_BUTTON_11, false);
    public static final n0.a_2 composable2 = new n0.a_2(80716882, PageContent.PAGE_21, false);
    public static final n0.a_2 composable = new n0.a_2(-1933873193, PageContent.PAGE_22, false);
    public static final n0.a_2 composable1 = new n0.a_2(1668798912, PageContent.PAGE_23, false);
    public static final n0.a_2 composable5 = new n0.a_2(527849756, PageContent.PAGE_24, false);
    public static final n0.a_2 composable6 = new n0.a_2(1351199680, PageContent.PAGE_25, false);
    public static final n0.a_2 composable7 = new n0.a_2(1775452009, PageContent.PAGE_26, false);
    public static final n0.a_2 composable8 = new n0.a_2(1678648794, PageContent.PAGE_27, false);

    static {
        // Field numbers and content numbers do not line up. composable9 holds PAGE_28,
        // composable10 holds PAGE_17, and composable4, assigned last, holds PAGE_20. Find a page
        // by its constant rather than by its field name.
        n0.a_2 page28Lambda = new n0.a_2(-1279680967, PageContent.PAGE_28, false);
        composable9 = page28Lambda;
        composable10 = new n0.a_2(56956568, PageContent.PAGE_17, false);
        composable11 = new n0.a_2(-1844731974, TextButtonContent.TEXT_BUTTON_12, false);
        composable12 = new n0.a_2(1218874067, PageContent.PAGE_18, false);
        composable13 = new n0.a_2(2051522555, TextButtonContent.TEXT_BUTTON_13, false);
        composable14 = new n0.a_2(-1620662599, TextButtonContent.TEXT_BUTTON_14, false);
        composable15 = new n0.a_2(820161300, PageContent.PAGE_19, false);
        n0.a_2 composableLambda = new n0.a_2(1131552371, PageContent.PAGE_20, false);
        composable4 = composableLambda;
    }
}
