package app.chat.ui;

import java.util.Comparator;

/**
 * Kind 0 sorts LinkSpec by start and every other kind sorts DateCandidate by range position; a
 * mismatched kind fails with a ClassCastException.
 */
public final class KeyComparator implements Comparator {
    public final int kind;

    public KeyComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (kind) {
            case 0: {
                return y3.a_2.b(((LinkSpec) a).start, ((LinkSpec) b).start);
            }
            default: {
                return y3.a_2.b(((DateCandidate) a).range.position, ((DateCandidate) b).range.position);
            }
        }
    }
}
