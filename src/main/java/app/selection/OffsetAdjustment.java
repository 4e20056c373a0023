/*
 * Computes the long result of getOffsetFor from a SelectionInfo in one of two ways, chosen by
 * kind. Kind 0, used by OFFSET_ADJUST, combines two calls on the layout's text into one long.
 * LINE_ADJUST and any other kind ask the text layout directly.
 */
package app.selection;

public final class OffsetAdjustment implements SelectionAdjustment {

    public static final OffsetAdjustment OFFSET_ADJUST = new OffsetAdjustment(0);

    public static final OffsetAdjustment LINE_ADJUST = new OffsetAdjustment(1);

    public static final r_2 START_SPAN = new r_2(0);

    public static final r_2 END_SPAN = new r_2(1);

    public static final r_2 WORD_SPAN = new r_2(2);

    public static final r_2 LINE_SPAN = new r_2(3);

    public static final r_2 PARAGRAPH_SPAN = new r_2(4);
    public final int kind;

    public OffsetAdjustment(int kind) {
        this.kind = kind;
    }

    @Override
    public long getOffsetFor(SelectionInfo selectionInfo, int currentDirection) {
        switch (kind) {
            case 0:
                // Both helper calls below receive the same currentDirection value and the same
                // text.
                String text = selectionInfo.textLayout.a.a.d;
                return L3.a_2.k(
                        L.s0_2.t(currentDirection, text),
                        L.s0_2.s(currentDirection, text)
                );
            default:
                return selectionInfo.textLayout.l(currentDirection);
        }
    }
}
