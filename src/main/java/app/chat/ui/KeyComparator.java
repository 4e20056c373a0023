/*
 * Orders items by start position, ascending. Kind 0 compares LinkSpec values by getStart; any
 * other kind compares DateCandidate values by the start of getRange.
 */
package app.chat.ui;

import java.util.Comparator;

public final class KeyComparator implements Comparator {
    public final int kind;

    public KeyComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (kind) {
            case 0: {
                // Passing elements of the wrong type for the chosen kind fails with a
                // ClassCastException.
                return kotlin.comparisons.ComparisonsKt.compareValues(((LinkSpec) a).getStart(), ((LinkSpec) b).getStart());
            }
            default: {
                return kotlin.comparisons.ComparisonsKt.compareValues(((DateCandidate) a).getRange().getStart(), ((DateCandidate) b).getRange().getStart());
            }
        }
    }
}
