/*
 * Composable text content chosen by an index. Each call maps its index to one fixed string id,
 * looks the string up through P1.L_2.d0 with the composer, and passes it as the only non-default
 * argument to C5.b. Thirty shared static instances cover indices 0 through 29, one per field, so
 * callers reuse them instead of allocating. Index 17 emits nothing, and a skippable recomposition
 * returns before any lookup.
 */
package app.settings.screen;

import app.render.C5;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IndexedTextContent implements Function2 {

    /**
     * Selects the string in invoke. The static instances use 0 to 29, but the public constructor
     * accepts any int; a value matched by no case, such as 29, 30 or -1, falls to the default id.
     */
    public final int index;

    /**
     * Each field's number equals the index it wraps; for example, textItem17 holds 17 and
     * therefore draws nothing.
     */
    public static final IndexedTextContent textItem0 = new IndexedTextContent(0);
    public static final IndexedTextContent textItem1 = new IndexedTextContent(1);
    public static final IndexedTextContent textItem2 = new IndexedTextContent(2);
    public static final IndexedTextContent textItem3 = new IndexedTextContent(3);
    public static final IndexedTextContent textItem4 = new IndexedTextContent(4);
    public static final IndexedTextContent textItem5 = new IndexedTextContent(5);
    public static final IndexedTextContent textItem6 = new IndexedTextContent(6);
    public static final IndexedTextContent textItem7 = new IndexedTextContent(7);
    public static final IndexedTextContent textItem8 = new IndexedTextContent(8);
    public static final IndexedTextContent textItem9 = new IndexedTextContent(9);
    public static final IndexedTextContent textItem10 = new IndexedTextContent(10);
    public static final IndexedTextContent textItem11 = new IndexedTextContent(11);
    public static final IndexedTextContent textItem12 = new IndexedTextContent(12);
    public static final IndexedTextContent textItem13 = new IndexedTextContent(13);
    public static final IndexedTextContent textItem14 = new IndexedTextContent(14);
    public static final IndexedTextContent textItem15 = new IndexedTextContent(15);
    public static final IndexedTextContent textItem16 = new IndexedTextContent(16);
    public static final IndexedTextContent textItem17 = new IndexedTextContent(17);
    public static final IndexedTextContent textItem18 = new IndexedTextContent(18);
    public static final IndexedTextContent textItem19 = new IndexedTextContent(19);
    public static final IndexedTextContent textItem20 = new IndexedTextContent(20);
    public static final IndexedTextContent textItem21 = new IndexedTextContent(21);
    public static final IndexedTextContent textItem22 = new IndexedTextContent(22);
    public static final IndexedTextContent textItem23 = new IndexedTextContent(23);
    public static final IndexedTextContent textItem24 = new IndexedTextContent(24);
    public static final IndexedTextContent textItem25 = new IndexedTextContent(25);
    public static final IndexedTextContent textItem26 = new IndexedTextContent(26);
    public static final IndexedTextContent textItem27 = new IndexedTextContent(27);
    public static final IndexedTextContent textItem28 = new IndexedTextContent(28);
    public static final IndexedTextContent textItem29 = new IndexedTextContent(29);

    /**
     * Stores the index only, with no range check; the switch in invoke handles every value.
     */
    public IndexedTextContent(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer c;
        ComposerImpl com;
        int resId;
        c = (Composer) p0;
        // Nothing changed since the last composition: skip the content
        if ((((Number) p1).intValue() & 3) == 2 && (com = (ComposerImpl) c).getSkipping()) {
            com.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // The mapping is fixed per index, so a shared instance always yields the same id;
        // reordering cases would change which text each instance shows.
        switch (index) {
            case 0:
                resId = 2131820844;
                break;
            case 1:
                resId = 2131820928;
                break;
            case 2:
                resId = 2131820932;
                break;
            case 3:
                resId = 2131820933;
                break;
            case 4:
                resId = 2131820861;
                break;
            case 5:
                resId = 2131821031;
                break;
            case 6:
                resId = 2131821395;
                break;
            case 7:
                resId = 2131821076;
                break;
            case 8:
                resId = 2131821380;
                break;
            case 9:
                resId = 2131821382;
                break;
            case 10:
                resId = 2131820992;
                break;
            case 11:
                resId = 2131821381;
                break;
            case 12:
                resId = 2131821383;
                break;
            case 13:
                resId = 2131821000;
                break;
            case 14:
                resId = 2131821379;
                break;
            case 15:
                resId = 2131820986;
                break;
            case 16:
                resId = 2131820988;
                break;
            // Returns before any lookup or C5.b call, so this index adds nothing to the
            // composition while still returning Unit like the others.
            case 17:
                // Empty content
                return Unit.INSTANCE;
            case 18:
                resId = 2131820619;
                break;
            case 19:
                resId = 2131820879;
                break;
            case 20:
                resId = 2131820974;
                break;
            case 21:
                resId = 2131820975;
                break;
            case 22:
                resId = 2131820978;
                break;
            case 23:
                resId = 2131820980;
                break;
            case 24:
                resId = 2131820981;
                break;
            case 25:
                resId = 2131820999;
                break;
            case 26:
                resId = 2131820625;
                break;
            case 27:
                resId = 2131821285;
                break;
            case 28:
                resId = 2131821056;
                break;
            // Reached by index 29 and by any value outside 0 to 28 other than 17; all of them
            // share id 2131821375.
            default:
                resId = 2131821375;
                break;
        }
        // Reached only after a case has assigned resId; case 17 has already returned, so resId is
        // always set here.
        String resString = P1.L_2.d0(c, resId);
        // Only the string and the composer carry real values. Every other argument is null, zero
        // or false, and the trailing int constants are the same for every index.
        C5.b(resString, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 131070);

        return Unit.INSTANCE;
    }
}
