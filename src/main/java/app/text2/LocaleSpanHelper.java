/*
 * Builds an Android LocaleList from a g1.b_2 collection by taking each entry's a field in
 * iteration order, then either wraps the list in a LocaleSpan or sets it as the text locales of an
 * h1.d_2 paint.
 */
package app.text2;

import android.os.LocaleList;
import android.text.style.LocaleSpan;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;

public final class LocaleSpanHelper {
    public static final LocaleSpanHelper INSTANCE = new LocaleSpanHelper();

    public final Object createLocaleSpan(g1.b_2 localeEntries) {
        Iterator it = localeEntries.iterator();
        ArrayList arrayList = new ArrayList(w3.n_2.D(localeEntries, 10));
        while (it.hasNext()) {
            arrayList.add(((g1.a_2) it.next()).a);
        }
        Locale[] localeArr = (Locale[]) arrayList.toArray(new Locale[0]);
        // LocaleList rejects a null or repeated locale, so the entries must map to distinct
        // non-null locales; an empty collection gives an empty list.
        return new LocaleSpan(new LocaleList((Locale[]) Arrays.copyOf(localeArr, localeArr.length)));
    }

    /**
     * Builds the same conversion as createLocaleSpan, but applies the result directly to the given
     * paint instead of returning a span.
     */
    public final void applyTextLocales(h1.d_2 styledTextPaint, g1.b_2 localeEntries) {
        Iterator it = localeEntries.iterator();
        ArrayList arrayList = new ArrayList(w3.n_2.D(localeEntries, 10));
        while (it.hasNext()) {
            arrayList.add(((g1.a_2) it.next()).a);
        }
        Locale[] localeArr = (Locale[]) arrayList.toArray(new Locale[0]);
        styledTextPaint.setTextLocales(new LocaleList((Locale[]) Arrays.copyOf(localeArr, localeArr.length)));
    }
}
