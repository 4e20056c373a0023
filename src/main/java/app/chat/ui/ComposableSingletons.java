/*
 * Static holder of fourteen n0.a_2 wrappers, built once when the class loads and shared by every
 * caller after that. Each pairs a fixed integer key and false with one content: a PageContent or
 * TextButtonContent constant, BackIcon2, AddPersonButtonContent or ContactPageButtonContent.
 */
package app.chat.ui;

public abstract class ComposableSingletons {
    public static final n0.a_2 composable10;
    public static final n0.a_2 composable11;
    public static final n0.a_2 composable12;
    public static final n0.a_2 composable13;
    public static final n0.a_2 composable4;
    public static final n0.a_2 composable5;
    public static final n0.a_2 composable6;
    public static final n0.a_2 composable8;
    public static final n0.a_2 composable9;
    /**
     * Java runs field initializers and the static block in textual order. So these five inline
     * fields are built before any field assigned in the block below.
     */
    public static final n0.a_2 composable2 = new n0.a_2(253102471, PageContent.PAGE_8, false);
    public static final n0.a_2 composable3 = new n0.a_2(-1129968314, TextButtonContent.TEXT_BUTTON_9, false);
    public static final n0.a_2 composable7 = new n0.a_2(1250216075, PageContent.PAGE_11, false);
    public static final n0.a_2 composable1 = new n0.a_2(2007685694, PageContent.PAGE_12, false);
    public static final n0.a_2 composable = new n0.a_2(22593341, TextButtonContent.TEXT_BUTTON_10, false);

    static {
        // Field numbers do not follow content numbers: composable4 holds PAGE_13, composable8
        // holds PAGE_16 and composable9 holds PAGE_9. When changing one, go by the constant, not
        // the field name.
        PageContent pageContent = PageContent.PAGE_13;
        n0.a_2 page13Lambda = new n0.a_2(-264203198, pageContent, false);
        composable4 = page13Lambda;
        composable5 = new n0.a_2(-2071221993, PageContent.PAGE_14, false);
        composable6 = new n0.a_2(-339634854, PageContent.PAGE_15, false);
        n0.a_2 page16Lambda = new n0.a_2(-757997426, PageContent.PAGE_16, false);
        composable8 = page16Lambda;
        n0.a_2 page9Lambda = new n0.a_2(1144899601, PageContent.PAGE_9, false);
        composable9 = page9Lambda;
        composable10 = new n0.a_2(-278767919, PageContent.PAGE_10, false);
        // The last three wrap plain INSTANCE singletons rather than PageContent or
        // TextButtonContent constants.
        n0.a_2 backIconLambda = new n0.a_2(534395056, BackIcon2.INSTANCE, false);
        composable11 = backIconLambda;
        n0.a_2 addPersonLambda = new n0.a_2(704242330, AddPersonButtonContent.INSTANCE, false);
        composable12 = addPersonLambda;
        n0.a_2 contactPageLambda = new n0.a_2(-1642994533, ContactPageButtonContent.INSTANCE, false);
        composable13 = contactPageLambda;
    }
}
