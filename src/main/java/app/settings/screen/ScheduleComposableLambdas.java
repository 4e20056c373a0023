/*
 * Holds eight shared a_2 values, each built once when the class initializes from a fixed int key,
 * a content function and false. Six bodies are ResweepCompanion fields, the second is
 * SecondEntryContent.instance and the seventh is ElevationToken.instance.
 */
package app.settings.screen;

import collections2.a_2;

public abstract class ScheduleComposableLambdas {

    public static final a_2 firstEntry;
    public static final a_2 secondEntry;
    public static final a_2 thirdEntry;
    public static final a_2 fourthEntry;
    public static final a_2 fifthEntry;
    public static final a_2 sixthEntry;
    public static final a_2 seventhEntry;
    public static final a_2 eighthEntry;

    static {
        // Reading these static fields initializes ResweepCompanion, SecondEntryContent and
        // ElevationToken first. If those classes read this class's fields during their own
        // initialization, they would see null.
        ResweepCompanion a = ResweepCompanion.firstEntryBody;
        firstEntry = new a_2(-282999081, a, false);

        SecondEntryContent b = SecondEntryContent.instance;
        secondEntry = new a_2(-1954139082, b, false);

        ResweepCompanion c = ResweepCompanion.thirdEntryBody;
        thirdEntry = new a_2(1108823767, c, false);

        ResweepCompanion d = ResweepCompanion.fourthEntryBody;
        fourthEntry = new a_2(-245486706, d, false);

        ResweepCompanion e = ResweepCompanion.fifthEntryBody;
        fifthEntry = new a_2(-1113411247, e, false);

        ResweepCompanion f = ResweepCompanion.sixthEntryBody;
        sixthEntry = new a_2(-2060077042, f, false);

        ElevationToken g = ElevationToken.instance;
        seventhEntry = new a_2(802562637, g, false);

        ResweepCompanion h = ResweepCompanion.eighthEntryBody;
        eighthEntry = new a_2(833084690, h, false);
    }
}
