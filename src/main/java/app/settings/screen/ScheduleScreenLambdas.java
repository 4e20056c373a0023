/*
 * Holds eight shared a_2 values built once at class initialization, each from its own constant int
 * key, a content function and false. Seven bodies are ResweepCompanion screen entries, and the
 * second is BackArrowIcon.instance.
 */
package app.settings.screen;

import collections2.a_2;

public abstract class ScheduleScreenLambdas {

    public static final a_2 firstEntry;
    public static final a_2 secondEntry;
    public static final a_2 thirdEntry;
    public static final a_2 fourthEntry;
    public static final a_2 fifthEntry;
    public static final a_2 sixthEntry;
    public static final a_2 seventhEntry;
    public static final a_2 eighthEntry;

    static {
        ResweepCompanion a = ResweepCompanion.firstScreenEntry;
        firstEntry = new a_2(-764158635, a, false);

        // BackArrowIcon.instance is a singleton, so this entry reuses the same object every other
        // caller gets. Reading it here triggers BackArrowIcon's initialization if that has not run
        // yet.
        BackArrowIcon b = BackArrowIcon.instance;
        secondEntry = new a_2(819958934, b, false);

        ResweepCompanion c = ResweepCompanion.thirdScreenEntry;
        thirdEntry = new a_2(-1039575723, c, false);

        ResweepCompanion d = ResweepCompanion.fourthScreenEntry;
        fourthEntry = new a_2(1554655474, d, false);

        ResweepCompanion e = ResweepCompanion.fifthScreenEntry;
        fifthEntry = new a_2(1332937424, e, false);

        ResweepCompanion f = ResweepCompanion.sixthScreenEntry;
        sixthEntry = new a_2(-1570945363, f, false);

        ResweepCompanion g = ResweepCompanion.seventhScreenEntry;
        seventhEntry = new a_2(-998090535, g, false);

        ResweepCompanion h = ResweepCompanion.eighthScreenEntry;
        eighthEntry = new a_2(1844421314, h, false);
    }
}
