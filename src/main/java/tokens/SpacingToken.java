/*
 * Four SpacingToken constants, each a distinct instance built from the same argument through
 * BaseToken.
 */
package tokens;

public final class SpacingToken extends BaseToken {
    public static final SpacingToken TOKEN_1 = new SpacingToken(22);
    public static final SpacingToken TOKEN_2 = new SpacingToken(22);
    public static final SpacingToken TOKEN_3 = new SpacingToken(22);
    public static final SpacingToken TOKEN_4 = new SpacingToken(22);

    public SpacingToken(int value) {
        super(value);
    }
}
