/*
 * Holds 48 shared static values, each an n0.a_2 built from an integer, a body object and false.
 * The bodies live in ComposableBodies, MoreComposableBodies, PairedComposableBodies,
 * ExtraComposableBodies and the ComposableBody singleton; this class only gathers them and has no
 * methods. All fields are created once, in declaration order, when the class is first initialized,
 * and callers reference the fields directly since the class is abstract.
 */
package app.settings.screen;

/**
 * Shared composable lambda instances, each pairing a group key with its body.
 */
public abstract class ThemeTokens {

    /**
     * Every constructor call passes the integer, the body and false in that order, and only the
     * first two differ between fields. Each body's number matches its field's number, for example
     * lambda1 uses lambda1Body, with lambda2 as the only exception.
     */
    public static final n0.a_2 lambda1 = new n0.a_2(-1411315617, ComposableBodies.lambda1Body, false);
    /**
     * lambda2 is the only field whose body is a singleton INSTANCE rather than a numbered body
     * field.
     */
    public static final n0.a_2 lambda2 = new n0.a_2(-637733984, ComposableBody.INSTANCE, false);
    public static final n0.a_2 lambda3 = new n0.a_2(1550461402, ComposableBodies.lambda3Body, false);
    /**
     * The holder class is not picked by number: lambda4 to lambda9 use MoreComposableBodies, then
     * lambda10 to lambda31 return to ComposableBodies.
     */
    public static final n0.a_2 lambda4 = new n0.a_2(-2064871933, MoreComposableBodies.lambda4Body, false);
    public static final n0.a_2 lambda5 = new n0.a_2(-1867500896, MoreComposableBodies.lambda5Body, false);
    public static final n0.a_2 lambda6 = new n0.a_2(-832740638, MoreComposableBodies.lambda6Body, false);
    public static final n0.a_2 lambda7 = new n0.a_2(399390657, MoreComposableBodies.lambda7Body, false);
    public static final n0.a_2 lambda8 = new n0.a_2(1631521952, MoreComposableBodies.lambda8Body, false);
    public static final n0.a_2 lambda9 = new n0.a_2(-1431314049, MoreComposableBodies.lambda9Body, false);
    public static final n0.a_2 lambda10 = new n0.a_2(-199182754, ComposableBodies.lambda10Body, false);
    public static final n0.a_2 lambda11 = new n0.a_2(-1811717, ComposableBodies.lambda11Body, false);
    public static final n0.a_2 lambda12 = new n0.a_2(1032948541, ComposableBodies.lambda12Body, false);
    public static final n0.a_2 lambda13 = new n0.a_2(-2029887460, ComposableBodies.lambda13Body, false);
    public static final n0.a_2 lambda14 = new n0.a_2(-1832516423, ComposableBodies.lambda14Body, false);
    public static final n0.a_2 lambda15 = new n0.a_2(-797756165, ComposableBodies.lambda15Body, false);
    public static final n0.a_2 lambda16 = new n0.a_2(-600385128, ComposableBodies.lambda16Body, false);
    public static final n0.a_2 lambda17 = new n0.a_2(-340276965, ComposableBodies.lambda17Body, false);
    public static final n0.a_2 lambda18 = new n0.a_2(891854330, ComposableBodies.lambda18Body, false);
    public static final n0.a_2 lambda19 = new n0.a_2(-1579578115, ComposableBodies.lambda19Body, false);
    public static final n0.a_2 lambda20 = new n0.a_2(2123985625, ComposableBodies.lambda20Body, false);
    public static final n0.a_2 lambda21 = new n0.a_2(-347446820, ComposableBodies.lambda21Body, false);
    public static final n0.a_2 lambda22 = new n0.a_2(-938850376, ComposableBodies.lambda22Body, false);
    public static final n0.a_2 lambda23 = new n0.a_2(884684475, ComposableBodies.lambda23Body, false);
    public static final n0.a_2 lambda24 = new n0.a_2(293280919, ComposableBodies.lambda24Body, false);
    public static final n0.a_2 lambda25 = new n0.a_2(1525412214, ComposableBodies.lambda25Body, false);
    public static final n0.a_2 lambda26 = new n0.a_2(-1537423787, ComposableBodies.lambda26Body, false);
    public static final n0.a_2 lambda27 = new n0.a_2(-305292492, ComposableBodies.lambda27Body, false);
    public static final n0.a_2 lambda28 = new n0.a_2(1518242359, ComposableBodies.lambda28Body, false);
    public static final n0.a_2 lambda29 = new n0.a_2(926838803, ComposableBodies.lambda29Body, false);
    public static final n0.a_2 lambda30 = new n0.a_2(-1544593642, ComposableBodies.lambda30Body, false);
    public static final n0.a_2 lambda31 = new n0.a_2(-2135997198, ComposableBodies.lambda31Body, false);
    /**
     * lambda32 and lambda33 are the only fields that use PairedComposableBodies.
     */
    public static final n0.a_2 lambda32 = new n0.a_2(532237262, PairedComposableBodies.lambda32Body, false);
    public static final n0.a_2 lambda33 = new n0.a_2(-790941684, PairedComposableBodies.lambda33Body, false);
    /**
     * From here on, ExtraComposableBodies and MoreComposableBodies alternate irregularly, with
     * ComposableBodies reappearing only at lambda35 and lambda37.
     */
    public static final n0.a_2 lambda34 = new n0.a_2(1042238216, ExtraComposableBodies.lambda34Body, false);
    public static final n0.a_2 lambda35 = new n0.a_2(1458087632, ComposableBodies.lambda35Body, false);
    public static final n0.a_2 lambda36 = new n0.a_2(-619217585, ExtraComposableBodies.lambda36Body, false);
    public static final n0.a_2 lambda37 = new n0.a_2(-1352295724, ComposableBodies.lambda37Body, false);
    public static final n0.a_2 lambda38 = new n0.a_2(-2103831468, MoreComposableBodies.lambda38Body, false);
    public static final n0.a_2 lambda39 = new n0.a_2(-1234352365, ExtraComposableBodies.lambda39Body, false);
    public static final n0.a_2 lambda40 = new n0.a_2(-1347807400, MoreComposableBodies.lambda40Body, false);
    public static final n0.a_2 lambda41 = new n0.a_2(1289006828, MoreComposableBodies.lambda41Body, false);
    public static final n0.a_2 lambda42 = new n0.a_2(1815574315, ExtraComposableBodies.lambda42Body, false);
    public static final n0.a_2 lambda43 = new n0.a_2(-208053264, MoreComposableBodies.lambda43Body, false);
    public static final n0.a_2 lambda44 = new n0.a_2(-1821442332, ExtraComposableBodies.lambda44Body, false);
    public static final n0.a_2 lambda45 = new n0.a_2(801134315, MoreComposableBodies.lambda45Body, false);
    public static final n0.a_2 lambda46 = new n0.a_2(1231925633, MoreComposableBodies.lambda46Body, false);
    public static final n0.a_2 lambda47 = new n0.a_2(375648546, ExtraComposableBodies.lambda47Body, false);
    /**
     * A new field would follow the same shape: a name, an integer, a body from one of the holder
     * classes, and false.
     */
    public static final n0.a_2 lambda48 = new n0.a_2(2067703037, MoreComposableBodies.lambda48Body, false);
}
